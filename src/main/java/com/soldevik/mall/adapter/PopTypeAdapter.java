package com.soldevik.mall.adapter;

import android.content.Context;

import com.soldevik.activity.li.fragment.locationFragment.AroundTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop categories of a drop-down filter, one row per category name; a tap reports the row's position.
 */
public class PopTypeAdapter extends PopAdapter {

    public interface OnClickListener {
        void onClick(int position);
    }

    public PopTypeAdapter(Context context, List<AroundTypeBean> types, OnClickListener listener) {
        super(context, names(types), listener::onClick);
    }

    private static List<String> names(List<AroundTypeBean> types) {
        List<String> names = new ArrayList<>();
        for (AroundTypeBean type : types) {
            names.add(type.getGc_name());
        }
        return names;
    }
}
