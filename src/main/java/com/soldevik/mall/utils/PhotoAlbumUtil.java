package com.soldevik.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.utils.AppLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture where the gallery finds it: a PNG named fileName in the app's Pictures folder,
 * then handed to the media scanner, with a copy added to the shared gallery where that folder is not indexed.
 */
public class PhotoAlbumUtil {

    /** Returns the written file, or null (with a toast) when the bitmap is missing or cannot be written. */
    public static File saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            ToastUtils.show("保存失败");
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        boolean internal = dir == null;
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, fileName.endsWith(".png") ? fileName : fileName + ".png");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            AppLogUtil.e(e);
            ToastUtils.show("保存失败");
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        if ((internal || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                && MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null) == null) {
            ToastUtils.show("保存失败");
            return file;
        }
        ToastUtils.show("已保存到相册");
        return file;
    }
}
