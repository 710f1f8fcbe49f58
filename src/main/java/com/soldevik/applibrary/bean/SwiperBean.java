package com.soldevik.applibrary.bean;

/**
 * One advert picture: the image URL, which may carry goods_id= or store_id= to open on a tap.
 */
public class SwiperBean {
    private String adv_pic_url;

    public String getAdv_pic_url() {
        return adv_pic_url;
    }
}
