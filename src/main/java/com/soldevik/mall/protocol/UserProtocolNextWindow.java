/*
 * Fills all four text hooks of GeneralTipWindow (title, content, left and right labels) from
 * string resources. Unlike the end window, its content is not empty.
 */
package com.soldevik.mall.protocol;

import com.soldevik.mall.R;

public class UserProtocolNextWindow extends GeneralTipWindow {


    @Override
    protected CharSequence getTitle() {
        return getString(R.string.user_protocol_show_next_title);
    }

    @Override
    protected CharSequence getContent() {
        return getString(R.string.user_protocol_show_next_content);
    }

    @Override
    protected CharSequence getLeft() {
        return getString(R.string.user_protocol_show_next_left);
    }

    @Override
    protected CharSequence getRight() {
        return getString(R.string.user_protocol_show_next_right);
    }



}
