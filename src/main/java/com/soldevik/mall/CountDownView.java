/*
 * Draws a circular countdown badge: a translucent filled disc, a green ring that sweeps a full
 * circle as progress goes from 0 to 1, and a centred digit that counts from 5 down to 0.
 * startCountDownTimer runs a linear two-second animator that stores each value in curAngle and
 * redraws the view. remoteCountDown jumps to the end state and cancels the animator. onDraw
 * derives both the ring sweep and the digit from curAngle alone.
 */
package com.soldevik.mall;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CountDownView extends View {

    private Paint paint;

    private Paint textPaint;

    private Paint progressPaint;

    /**
     * Negative until the first draw computes the text baseline. After that it stays cached, so a
     * later size change keeps the old value.
     */
    private float baseLineY = -1f;

    private ValueAnimator animator;

    /**
     * A progress fraction from 0 to 1, not an angle; onDraw multiplies it by 360 to get the sweep.
     */
    private float curAngle = 0.0f;

    public CountDownView(Context context) {
        super(context);
        initPaint();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#3C000000"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(10f);
        progressPaint.setColor(Color.GREEN);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);

        // The inset of 5 on each side is half the 10-pixel stroke, so the ring stays inside the
        // view. The sweep starts at 180 degrees, the left side, and a curAngle of 0.5 sweeps 180
        // degrees, a half circle.
        canvas.drawArc(5, 5, getWidth() - 5, getHeight() - 5, 180, 360 * curAngle, false, progressPaint);

        if (baseLineY < 0) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative, so half of (|ascent| minus descent) moves the baseline below the
            // middle by enough to centre the glyphs vertically.
            baseLineY = getHeight() / 2f + (Math.abs(metrics.ascent) - metrics.descent) / 2;
        }

        String str = "5";
        // Each quarter of progress lowers the digit by one. For example, 0 shows 5, 0.6 shows 2,
        // and only exactly 1 shows 0.
        if (curAngle == 1.0) {
            str = "0";
        } else if (curAngle < 1.0f && curAngle > 0.75) {
            str = "1";
        } else if (curAngle <= 0.75 && curAngle > 0.5) {
            str = "2";
        } else if (curAngle <= 0.5 && curAngle > 0.25) {
            str = "3";
        } else if (curAngle <= 0.25 && curAngle > 0) {
            str = "4";
        }

        canvas.drawText(str, getWidth() / 2f, baseLineY, textPaint);
    }

    public void startCountDownTimer() {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Two seconds spread over four quarters makes the digit change roughly every half second.
        animator.setDuration(2 * 1000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener((ValueAnimator s) -> {

            curAngle = (float) s.getAnimatedValue();

            invalidate();

        });
        animator.start();
    }

    public void remoteCountDown() {
        curAngle = 1f;
        invalidate();
        // animator is created only in startCountDownTimer, so that method must run before this
        // one.
        animator.cancel();
    }
}
