/*
 * Implements PictureSelector's ImageEngine with Glide for four kinds of load: a plain load, a
 * preview load that handles long pictures, a folder cover and a grid thumbnail. One shared
 * instance is created on the first createGlideEngine call and returned from then on.
 */
package com.soldevik.applibrary.ui.activity.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loader: every picture of the album and preview goes through Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The instance is created lazily on first use and reused by every later call.
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Uses Glide's default decoding, fitted to the view according to the view's own scale
        // type.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The preview's loader: a tall picture is shown in longImageView instead of imageView, and the callback shows the
     * loading state until the picture is in or has failed.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // asBitmap is needed so that the picture's width and height can be measured before
        // choosing which view shows it.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The loading state shown here is ended by onHideLoading, either on failure or
                // when a picture arrives.
                callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onHideLoading();
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // ImageViewTarget calls this with null when a load starts, fails or is cleared. In
                // that case only the normal view is emptied, and the loading state is left to the
                // callbacks above.
                if (resource == null) {
                    imageView.setImageBitmap(null);
                    return;
                }
                callback.onHideLoading();
                // MediaUtils.isLongImg decides from width and height alone. Only one of the two
                // views stays visible.
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    // The long view receives the cached bitmap and a set initial view state, not
                    // whatever state remains from an earlier picture.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap makes an animated source show a single frame as the folder cover, and
        // centerCrop makes it fill the view.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // There is no asBitmap here, so grid cells keep Glide's default decoding, cropped to fill
        // the cell.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
