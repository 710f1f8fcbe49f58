package com.soldevik.mall.utils;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.soldevik.applibrary.bean.SwiperBean;
import com.soldevik.mall.shop.group.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding adapters for the advert banners and pictures: the banner shows its pictures through a
 * BannerImageLoader, which takes the picture URLs as its items.
 */
public class BannerBindingAdapter {

    /** Makes loader the banner's adapter; a null loader leaves the banner as it is. */
    @BindingAdapter("imageLoader")
    @SuppressWarnings("unchecked")
    public static void setImageLoader(Banner banner, BannerImageLoader loader) {
        if (loader != null && banner.getAdapter() != loader) {
            banner.setAdapter(loader);
        }
    }

    /**
     * Shows the pictures of the adverts, in list order; entries without a URL are left out. With
     * no adapter yet, the banner gets a BannerImageLoader.
     */
    @BindingAdapter("images")
    @SuppressWarnings("unchecked")
    public static void setImages(Banner banner, List<SwiperBean> swipers) {
        if (swipers == null) {
            return;
        }
        List<Object> urls = new ArrayList<>();
        for (SwiperBean swiper : swipers) {
            if (swiper != null && swiper.getAdv_pic_url() != null) {
                urls.add(swiper.getAdv_pic_url());
            }
        }
        if (banner.getAdapter() == null) {
            banner.setAdapter(new BannerImageLoader(urls));
        } else {
            banner.setDatas(urls);
        }
    }

    /** Loads the picture at url; a null or empty url clears the view. */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
