package com.soldevik.applibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adverts of the nearby page: swiper is the top banner, adv the rows of the picture grid (each row
 * a list of pictures).
 */
public class AdvBean {
    private List<SwiperBean> swiper = new ArrayList<>();
    private List<AdvListBean> adv = new ArrayList<>();

    public List<SwiperBean> getSwiper() {
        return swiper;
    }

    public List<AdvListBean> getAdv() {
        return adv;
    }

    public static class AdvListBean {
        private List<SwiperBean> list = new ArrayList<>();

        public List<SwiperBean> getList() {
            return list;
        }
    }
}
