package com.soldevik.mall.shop.cart;

import android.view.View;

import androidx.databinding.ObservableField;

/**
 * One goods card of the cart tab's "guess you like" list (layout mvvm_item_guesslike_layout):
 * picture, name and price, and what a tap on the card does.
 */
public class GuessLikeItemViewModel {
    public final ObservableField<String> guseeLikeName = new ObservableField<>();
    public final ObservableField<String> guseeLikePrice = new ObservableField<>();
    public final ObservableField<String> iconUrl = new ObservableField<>();
    /** Runs when the card is tapped, e.g. to open the goods' details. Read when the item is bound. */
    public View.OnClickListener LookInforamationOnClick;

    public GuessLikeItemViewModel(String name, String price, String iconUrl, View.OnClickListener onClick) {
        this.guseeLikeName.set(name);
        this.guseeLikePrice.set(price);
        this.iconUrl.set(iconUrl);
        this.LookInforamationOnClick = onClick;
    }
}
