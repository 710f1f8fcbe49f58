package com.soldevik.mall.donation;

import java.io.Serializable;

/**
 * One donation project of info.donation_list (publi_welfare/index). Serializable because the
 * project list travels to the picker dialog in its arguments.
 */
public class ProjectItemBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
