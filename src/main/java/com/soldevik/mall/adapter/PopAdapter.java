package com.soldevik.mall.adapter;

import android.content.Context;

import java.util.List;

/**
 * Text rows of a drop-down filter (e.g. the nearby tab's distances); a tap reports the row's position.
 */
public class PopAdapter extends BaseTextViewRecyAdapter {

    public interface OnclickInterface {
        void getPostion(int position);
    }

    public PopAdapter(Context context, List<String> data, OnclickInterface onclickInterface) {
        super(context, data);
        setClickInterface(onclickInterface::getPostion);
    }
}
