package com.soldevik.activity.li.fragment.houseFragment;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * State of the home tab (layout fragment_house_main): the advert pictures stacked in the page, and
 * what a tap on the page body does. Both are read when the binding runs, so set them before
 * setViewModel or call invalidateAll afterwards.
 */
public class MainHouseFragentViewHolder extends ViewModel {
    public View.OnClickListener onClickListener;
    public ArrayList<Bitmap> mBitmapList = new ArrayList<>();
}
