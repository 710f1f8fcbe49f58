package com.soldevik.mall.adapter;

import android.content.Context;

import com.soldevik.applibrary.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Areas of a drop-down filter, one row per area name; a tap reports the row's position.
 */
public class PopAreaAdapter extends PopAdapter {

    public interface OnClickListener {
        void onClick(int position);
    }

    public PopAreaAdapter(Context context, List<AreaBean> areas, OnClickListener listener) {
        super(context, names(areas), listener::onClick);
    }

    private static List<String> names(List<AreaBean> areas) {
        List<String> names = new ArrayList<>();
        for (AreaBean area : areas) {
            names.add(area.getArea_name());
        }
        return names;
    }
}
