// Stand-in for Matisse's SelectionCreator (see Matisse): keeps the options the app sets; forResult asks for
// at most maxSelectable images with an ACTION_PICK for result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * Every option but maxSelectable ignores its argument; forResult sets EXTRA_ALLOW_MULTIPLE only
 * when maxSelectable exceeds 1, so 9 allows several picks and the default 1 allows one.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse) {
        this.matisse = matisse;
    }

    public SelectionCreator countable(boolean countable) { return this; }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }

    public SelectionCreator capture(boolean enable) { return this; }

    public SelectionCreator maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) { return this; }

    public SelectionCreator thumbnailScale(float scale) { return this; }

    public SelectionCreator imageEngine(ImageEngine engine) { return this; }

    public SelectionCreator theme(int themeId) { return this; }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.activity.startActivityForResult(pick, requestCode);
    }
}
