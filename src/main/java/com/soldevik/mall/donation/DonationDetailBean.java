package com.soldevik.mall.donation;

/**
 * A project's detail, donation_info of publi_welfare/info. donations_price (raised so far) and
 * price (the target) are numbers sent as text.
 */
public class DonationDetailBean {
    private String id;
    private String name;
    private String target_donations;
    private String organizer;
    private String donations_contact;
    private String content;
    private String donations_price;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTarget_donations() {
        return target_donations;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getDonations_contact() {
        return donations_contact;
    }

    public String getContent() {
        return content;
    }

    public String getDonations_price() {
        return donations_price;
    }

    public String getPrice() {
        return price;
    }
}
