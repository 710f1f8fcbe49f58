/*
 * Collects a layout and popup settings, then applies them in one step to a popup the caller
 * builds. The width and height default to wrap-content, and focusable and outside-touchable
 * default to false.
 */
package com.garvenia.baselibrary.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Popup builder: new XDialog.Builder(context).setContentView(layout)...asCustom(popup).show(anchor)
 * inflates the layout into the popup, calls its initView and shows it below the anchor.
 */
public class XDialog {

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;
        /**
         * With the transparent background from BasePopupWindows, setting this true lets a touch
         * outside close the popup.
         */
        private boolean outsideTouchable;
        /**
         * Must be set with asCustom before show is called.
         */
        private BasePopupWindows popup;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder asCustom(BasePopupWindows popup) {
            this.popup = popup;
            return this;
        }

        /**
         * Shows the popup as a drop-down of anchor and returns it.
         */
        public BasePopupWindows show(View anchor) {
            // Inflating with a null root drops the layout root's LayoutParams, so the popup's size
            // comes from width and height.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            popup.setContentView(view);
            popup.setWidth(width);
            popup.setHeight(height);
            popup.setFocusable(focusable);
            popup.setOutsideTouchable(outsideTouchable);
            // initView runs after the content and size are set and before showing, so it can find
            // views and bind listeners.
            popup.initView(view);
            // Places the popup below the anchor, aligned to its left edge.
            popup.showAsDropDown(anchor);
            return popup;
        }
    }
}
