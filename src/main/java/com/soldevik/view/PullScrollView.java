/*
 * Adds an overscroll pull to a scroll view. While the view is at its top, downward finger motion
 * translates the first child and an optional header instead of scrolling. Lifting the finger
 * animates both back and decides whether to fire the turn callback. The pull start and distance
 * persist between touch events and are cleared on release, and every scroll offset change also
 * goes to the listener.
 */
package com.soldevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position (OnTurnListener.scrollY) and can be pulled down past
 * its top: the content follows the finger at half speed, the header at a quarter, and both spring
 * back on release. A pull longer than TURN_DISTANCE dp calls OnTurnListener.onTurn().
 */
public class PullScrollView extends ScrollView {

    public interface OnTurnListener {
        void onTurn();

        void scrollY(float y);
    }

    /**
     * The threshold is in dp and is multiplied by the screen density: at density 3 the pull must
     * exceed 240px, which takes more than 480px of finger travel.
     */
    private static final int TURN_DISTANCE = 80;

    private View mHeader;
    private OnTurnListener mOnTurnListener;
    /** Touch Y where the current pull started; NaN while not pulling. */
    private float mStartY = Float.NaN;
    private float mPull;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    public void setOnTurnListener(OnTurnListener onTurnListener) {
        mOnTurnListener = onTurnListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnTurnListener != null) {
            mOnTurnListener.scrollY(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0 && getChildCount() > 0) {
                    // The start is taken at the first move seen at the top, not at the down event,
                    // so a drag that scrolls up to the top measures from where the top was
                    // reached.
                    if (Float.isNaN(mStartY)) {
                        mStartY = ev.getY();
                    }
                    // Halving gives the damped follow: a 100px finger move shifts the content 50px
                    // and the header 25px. Returning true keeps ScrollView from scrolling on that
                    // move.
                    float pull = (ev.getY() - mStartY) / 2;
                    if (pull > 0) {
                        mPull = pull;
                        getChildAt(0).setTranslationY(pull);
                        if (mHeader != null) {
                            mHeader.setTranslationY(pull / 2);
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull > 0) {
                    boolean turn = mPull > TURN_DISTANCE * getResources().getDisplayMetrics().density;
                    getChildAt(0).animate().translationY(0).setDuration(200).start();
                    if (mHeader != null) {
                        mHeader.animate().translationY(0).setDuration(200).start();
                    }
                    mPull = 0;
                    mStartY = Float.NaN;
                    if (turn && mOnTurnListener != null) {
                        mOnTurnListener.onTurn();
                    }
                    return true;
                }
                // A release without any pull still clears the start, so the next gesture measures
                // afresh.
                mStartY = Float.NaN;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
