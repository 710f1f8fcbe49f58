/*
 * Nested callback interfaces. The commit callbacks receive a list, a list with a View, or one
 * bean. The others receive a string or a position.
 */
package com.garvenia.baselibrary.utils;

import android.view.View;

import java.util.List;

/**
 * Click and commit callbacks shared by the form adapters and dialogs.
 */
public class OnClickLstenerInterface {

    public interface OnCommitInterface<T> {
        void commit(List<T> list);
    }

    public interface OnCommitInterfaces<T> {
        void commit(List<T> list, View v);
    }

    public interface OnClickInterface {
        void onClick(String s);
    }

    public interface OnRecyClickInterface {
        void getPosition(int position);
    }

    public interface OnCommitBeanInterface<T> {
        void commit(T bean);
    }
}
