/*
 * Holds the three welfare price values, named one, two and three, that DonationBean carries in its
 * publi_welfare_price field; it is a plain getter/setter container.
 */
package com.soldevik.mall.donation;

public class PriceTypeBaen {
    /**
     * Values stay as raw strings; Gson leaves a field null when the response omits it, so numeric
     * use needs parsing and a null check.
     */
    private String publi_welfare_price_one;
    private String publi_welfare_price_two;
    private String publi_welfare_price_three;

    public String getPubli_welfare_price_one() {
        return publi_welfare_price_one;
    }

    public void setPubli_welfare_price_one(String publi_welfare_price_one) {
        this.publi_welfare_price_one = publi_welfare_price_one;
    }

    public String getPubli_welfare_price_two() {
        return publi_welfare_price_two;
    }

    public void setPubli_welfare_price_two(String publi_welfare_price_two) {
        this.publi_welfare_price_two = publi_welfare_price_two;
    }

    public String getPubli_welfare_price_three() {
        return publi_welfare_price_three;
    }

    public void setPubli_welfare_price_three(String publi_welfare_price_three) {
        this.publi_welfare_price_three = publi_welfare_price_three;
    }
}
