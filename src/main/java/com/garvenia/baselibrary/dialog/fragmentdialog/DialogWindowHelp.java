package com.garvenia.baselibrary.dialog.fragmentdialog;

import android.os.Bundle;

/**
 * Tip dialog showing the given text; show(manager, tag), then addListener(cancel, confirm).
 */
public class DialogWindowHelp extends BaseTipDialogFragment {

    public DialogWindowHelp() {
    }

    public DialogWindowHelp(String content) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        setArguments(args);
    }
}
