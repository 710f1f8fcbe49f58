package com.soldevik.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.soldevik.activity.notpackage.AddressManageActivity;

/**
 * Checks that an order can go on before its next step.
 */
public class BooleanLogin {
    /** Request (and result) code of the address picker, as the confirm order screen handles it. */
    private static final int REQUEST_ADDRESS = 126;
    private static final BooleanLogin INSTANCE = new BooleanLogin();

    public static BooleanLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the order has a delivery address. Without one the member is asked to pick or add one:
     * the address list opens for a result (picked addresses come back with result code 126).
     */
    public boolean hasAddress(Activity activity, String addressId) {
        if (!TextUtils.isEmpty(addressId)) {
            return true;
        }
        ToastUtils.show("请先添加收货地址");
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("cb_out", "out");
        activity.startActivityForResult(intent, REQUEST_ADDRESS);
        return false;
    }
}
