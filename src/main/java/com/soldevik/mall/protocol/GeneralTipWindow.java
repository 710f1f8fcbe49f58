/*
 * Confirmation tip built on BasePDialogFragment: a centred window three quarters of the screen
 * wide, sized to its content, with a grow animation. Subclasses supply the four texts. addListener
 * stores two optional callbacks that the click handlers read at tap time, so they can be set at
 * any point before a tap. Because the tip is made non-cancelable, its buttons are the only way to
 * close it.
 */
package com.soldevik.mall.protocol;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldevik.mall.R;

/**
 * A tip with a title, an optional body and two buttons; the texts come from the subclass. Each button calls its
 * listener (if any) and closes the tip; back and outside taps do not.
 */
public abstract class GeneralTipWindow extends BasePDialogFragment {

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    /**
     * Either may be null; then that button only closes the tip.
     */
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    protected abstract CharSequence getTitle();

    protected abstract CharSequence getContent();

    protected abstract CharSequence getLeft();

    protected abstract CharSequence getRight();

    public void addListener(OnLeftClickListener leftClickListener, OnRightClickListener rightClickListener) {
        onLeftClickListener = leftClickListener;
        onRightClickListener = rightClickListener;
    }

    @Override
    protected int getWidth() {
        // Divides first, then multiplies: 1080 px gives 1080/4*3 = 810. Integer division drops the
        // remainder, so 1081 px also gives 810.
        return mContext.getResources().getDisplayMetrics().widthPixels / 4 * 3;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getAnim() {
        return R.style.WindowGrowCenterAnimation;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayout() {
        return R.layout.window_general_tip;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // getView() is not null here because initView runs from onViewCreated.
        View root = getView();
        ((TextView) root.findViewById(R.id.tip_title)).setText(getTitle());
        TextView content = root.findViewById(R.id.tip_content);
        content.setText(getContent());
        // A null or empty body is hidden with GONE, so a title-only tip keeps no empty space for
        // it.
        content.setVisibility(TextUtils.isEmpty(getContent()) ? View.GONE : View.VISIBLE);
        TextView left = root.findViewById(R.id.tip_left);
        TextView right = root.findViewById(R.id.tip_right);
        left.setText(getLeft());
        right.setText(getRight());
        left.setOnClickListener(v -> {
            // The listener runs first, then the tip closes whether or not a listener was set.
            if (onLeftClickListener != null) onLeftClickListener.onClick();
            dismiss();
        });
        right.setOnClickListener(v -> {
            if (onRightClickListener != null) onRightClickListener.onClick();
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on each start, after the base class has styled the window.
        setCancelable(false);
    }
}
