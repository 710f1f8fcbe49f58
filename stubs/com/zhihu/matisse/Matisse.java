// Stand-in for the Matisse photo picker (com.zhihu.matisse 0.5.x, not served here): the picker has no
// screen; forResult asks for an image with a plain ACTION_PICK for result, and the answer (made by result(...),
// e.g. by a test or the launcher, from files it supplies) carries content URIs of PickedFileProvider.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.PickedFileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this);
    }

    /** The picked images of a picker answer (empty when it holds none). */
    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<>() : uris;
    }

    /** A picker answer selecting the given files, as the real picker returns them (content URIs). */
    public static Intent result(Context context, File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) uris.add(PickedFileProvider.uriOf(context, f));
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
    }
}
