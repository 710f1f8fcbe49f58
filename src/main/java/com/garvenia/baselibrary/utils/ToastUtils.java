/*
 * Shows a message through the library ToastUtils, skipping null contexts and empty messages.
 */
package com.garvenia.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;

public class ToastUtils {

	public static void showToast(Context context, String msg) {
		if(context!=null&&!TextUtils.isEmpty(msg)){
			com.hjq.toast.ToastUtils.show(msg);
		}
	}
}
