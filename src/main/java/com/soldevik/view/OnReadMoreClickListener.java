package com.soldevik.view;

/**
 * ExpandTextView callbacks: the text was opened in full, or folded back.
 */
public interface OnReadMoreClickListener {
    void onExpand();

    void onFold();
}
