// Stand-in for the Album library (com.yanzhenjie:album; served, but its classes are built on the pre-AndroidX
// support library and cannot run here): the image loader the album's screens draw pictures with.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
