package com.soldevik.mall.donation;

/**
 * Posted on the EventBus when a project is picked in the project dialog; carries the project id.
 */
public class DonationEvent {
    private final String id;

    public DonationEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
