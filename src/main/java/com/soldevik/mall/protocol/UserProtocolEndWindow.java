/*
 * Supplies text for a GeneralTipWindow: the title and the left and right button labels come from
 * string resources, while the content is an empty string.
 */
package com.soldevik.mall.protocol;

import com.soldevik.mall.R;

public class UserProtocolEndWindow extends GeneralTipWindow {

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.user_protocol_show_end_title);
    }

    @Override
    protected CharSequence getContent() {
        return "";
    }

    @Override
    protected CharSequence getLeft() {
        return getString(R.string.user_protocol_show_end_left);
    }

    @Override
    protected CharSequence getRight() {
        return getString(R.string.user_protocol_show_end_right);
    }

}
