package com.soldevik.activity.li.fragment.locationFragment;

import android.view.View;

import androidx.databinding.ObservableField;

/**
 * One shop of the nearby tab's list (layout item_near_sop_mvvm): logo, name, main business,
 * address and distance text, and what a tap on the row does.
 */
public class LocationShopListItemViewModel {
    public final ObservableField<String> shopIconUrl = new ObservableField<>();
    public final ObservableField<String> shopName = new ObservableField<>();
    public final ObservableField<String> shopMsg = new ObservableField<>();
    public final ObservableField<String> shopAddress = new ObservableField<>();
    public final ObservableField<String> shopAway = new ObservableField<>();
    /** Runs when the row is tapped, e.g. to open the shop. Read when the item is bound. */
    public View.OnClickListener onItemClickListener;

    public LocationShopListItemViewModel(String iconUrl, String name, String msg, String address, String away,
            View.OnClickListener onClick) {
        shopIconUrl.set(iconUrl);
        shopName.set(name);
        shopMsg.set(msg);
        shopAddress.set(address);
        shopAway.set(away);
        onItemClickListener = onClick;
    }
}
