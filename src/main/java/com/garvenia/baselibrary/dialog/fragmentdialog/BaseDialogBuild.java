/*
 * Collects a message, a confirm listener and a tag, then builds and shows a DialogWindowHelp on
 * the given FragmentManager. Each getInstance call starts a new builder.
 */
package com.garvenia.baselibrary.dialog.fragmentdialog;

import androidx.fragment.app.FragmentManager;

/**
 * Builder for a DialogWindowHelp: BaseDialogBuild.getInstance(fm).setDialogContent(text)
 * .setRightClick(listener).setDialogTag(tag).show().
 */
public class BaseDialogBuild {

    private final FragmentManager manager;
    /**
     * If not set, the message is empty and the tag is "BaseDialogBuild".
     */
    private String content = "";
    private String tag = "BaseDialogBuild";
    private BaseTipDialogFragment.OnRighClickListener rightClick;

    private BaseDialogBuild(FragmentManager manager) {
        this.manager = manager;
    }

    public static BaseDialogBuild getInstance(FragmentManager manager) {
        return new BaseDialogBuild(manager);
    }

    public BaseDialogBuild setDialogContent(String content) {
        this.content = content;
        return this;
    }

    public BaseDialogBuild setRightClick(BaseTipDialogFragment.OnRighClickListener rightClick) {
        this.rightClick = rightClick;
        return this;
    }

    public BaseDialogBuild setDialogTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BaseDialogBuild show() {
        DialogWindowHelp dialog = new DialogWindowHelp(content);
        // The left listener is null, so the cancel button only closes the dialog.
        dialog.addListener(null, rightClick);
        dialog.show(manager, tag);
        // Returns the builder, not the dialog, so calling show again shows a second dialog with
        // the same settings.
        return this;
    }
}
