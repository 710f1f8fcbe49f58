package com.garvenia.baselibrary.utils;

import android.graphics.Bitmap;

import com.garvenia.baselibrary.model.image.QRCodeHelp;

public class CodeUtils {

    private static final CodeUtils instance = new CodeUtils();

    public static CodeUtils getInstance() {
        return instance;
    }

    /**
     * A black-on-white QR code of the content, about size x size pixels (the quiet zone is cut off);
     * null for empty content.
     */
    public static Bitmap createQRCode(String content, int size) {
        try {
            return QRCodeHelp.INSTANCE.createQRcode(content == null ? "" : content, size, size);
        } catch (Exception e) {
            AppLogUtil.e(e);
            return null;
        }
    }
}
