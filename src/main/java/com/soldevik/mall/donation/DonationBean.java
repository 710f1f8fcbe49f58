/*
 * Holds one parsed donation response: a list of project items, a group of three welfare price
 * strings and an available balance string. It also carries the error text inherited from
 * ErrorBean, and it is a plain getter/setter container with no logic.
 */
package com.soldevik.mall.donation;

import com.soldevik.applibrary.api.ErrorBean;

import java.util.List;

public class DonationBean extends ErrorBean {
    private List<ProjectItemBean> donation_list;
    private PriceTypeBaen publi_welfare_price;

    /**
     * Kept as a String rather than a number, so any arithmetic on the balance requires the caller
     * to parse it first.
     */
    private String available_predeposit;

    public List<ProjectItemBean> getDonation_list() {
        return donation_list;
    }

    public void setDonation_list(List<ProjectItemBean> donation_list) {
        this.donation_list = donation_list;
    }

    public PriceTypeBaen getPubli_welfare_price() {
        return publi_welfare_price;
    }

    public void setPubli_welfare_price(PriceTypeBaen publi_welfare_price) {
        this.publi_welfare_price = publi_welfare_price;
    }

    public String getAvailable_predeposit() {
        return available_predeposit;
    }

    public void setAvailable_predeposit(String available_predeposit) {
        this.available_predeposit = available_predeposit;
    }
}
