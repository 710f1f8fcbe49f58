// Stand-in for PhotoSinglePreviewActivity of the maiml PreviewPhoto library (not served here): shows the one
// picture named by the extra "path" (a URL or file path) full screen; a tap closes it.
package com.maiml.previewphoto;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PhotoSinglePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(image);
    }
}
