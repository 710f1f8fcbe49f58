package com.soldevik.mall.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;

/** Gets pictures for a screen: a new photo from the camera, or pictures picked in the album (Matisse). */
public class ChoiceUtils {

    /**
     * Opens the camera to take a photo into a new file of the app's cache; the photo arrives with
     * requestCode in onActivityResult at the returned uri. Without the camera permission it asks
     * for it instead and returns null.
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
            ToastUtils.show("请允许使用相机后再试");
            return null;
        }
        File dir = new File(activity.getCacheDir(), "photos");
        dir.mkdirs();
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    /** Opens the album to pick up to maxCount pictures, answered with requestCode. */
    public static void openImg(Activity activity, int maxCount, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .maxSelectable(maxCount)
                .forResult(requestCode);
    }
}
