package com.garvenia.baselibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * A File for the uri: a file: uri gives its path; any other uri (content:) is copied into the
     * cache folder, which works on every Android version. Null when the uri is null or unreadable.
     */
    public static File getFileByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment();
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_"
                + (name == null ? "upload" : name.replaceAll("[^\\w.-]", "_")));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            AppLogUtil.e(e);
            return null;
        }
    }
}
