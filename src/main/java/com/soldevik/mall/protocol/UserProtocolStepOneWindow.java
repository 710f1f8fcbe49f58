/*
 * Shows a centred terms dialog that the user cannot cancel, sized to three quarters of the screen.
 * initView builds the body text with two clickable phrases that route to a protocol screen. It
 * also wires the confirm and cancel buttons to run their optional callbacks and then dismiss.
 * Callbacks registered through addListener before a click take effect for that click.
 */
package com.soldevik.mall.protocol;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldevik.mall.R;

public class UserProtocolStepOneWindow extends BasePDialogFragment {


    TextView title;
    TextView content;
    TextView confirm;
    TextView cancel;

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }


    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    /**
     * Either callback may be null, and then its button only dismisses. Confirm invokes the left
     * callback and cancel invokes the right one.
     */
    public void addListener(UserProtocolStepOneWindow.OnLeftClickListener leftClickListener, UserProtocolStepOneWindow.OnRightClickListener rightClickListener) {
        onLeftClickListener = leftClickListener;
        onRightClickListener = rightClickListener;
    }

    @Override
    protected int getWidth() {
        // The division happens before the multiplication, so a 1080-pixel width gives 1080/4 =
        // 270, then 270*3 = 810. A 1081-pixel width also yields 810, because the remainder is
        // truncated.
        return mContext.getResources().getDisplayMetrics().widthPixels / 4 * 3;
    }

    @Override
    protected int getHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels / 4 * 3;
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

        return R.layout.window_user_protocol;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title = getView().findViewById(R.id.title);
        content = getView().findViewById(R.id.content);
        confirm = getView().findViewById(R.id.confirm);
        cancel = getView().findViewById(R.id.cancel);
        title.setText("平台服务条款及隐私政策");
        // The span ranges below are located by searching this resource text for the two phrases.
        String mContent = getString(R.string.user_protocol_show_content);

        SpannableString spannableString = new SpannableString(mContent);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look: the colour is orange and there is no underline.
                ds.setColor(Color.parseColor("#F5663D"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {

                // The service-terms link opens the protocol screen with ProtocolType 2, while the
                // privacy-policy link uses 1.
                ARouter.getInstance().build("/asd/ProtocolActivity").withInt("ProtocolType", 2).navigation();

            }
        };

        ClickableSpan clickableSpanPloicey = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F5663D"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/asd/ProtocolActivity").withInt("ProtocolType", 1).navigation();

            }
        };

        // Make the service terms and privacy policy phrases clickable links
        spannableString.setSpan(clickableSpan,
                mContent.indexOf("平台服务条款"),
                mContent.indexOf("平台服务条款") + 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Each end offset adds the phrase's length in chars (4 here, 6 for the service terms), so
        // each span covers exactly its phrase.
        spannableString.setSpan(clickableSpanPloicey,
                mContent.indexOf("隐私政策"),
                mContent.indexOf("隐私政策") + 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        content.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not deliver clicks to the ClickableSpans,
        // and the phrases would stay inert.
        content.setMovementMethod(LinkMovementMethod.getInstance());


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onClick();
                }
                // The dialog dismisses after the callback whether or not a listener was set.
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRightClickListener != null) {
                    onRightClickListener.onClick();
                }
                dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // This makes back presses and outside touches leave the dialog open, so only the two
        // buttons close it.
        setCancelable(false);
    }
}
