/*
 * Draws a vertical picker from an adapter and turns touch into item changes. Drags feed their
 * pixel distance straight into doScroll, while flings and taps start the Scroller, whose per-frame
 * deltas reach doScroll through computeScroll. doScroll shifts offset and calls changeItem each
 * time a neighbouring row crosses the middle, and changeItem wraps or clamps the index and
 * notifies the listeners. Once a drag or scroller animation ends, justify animates the leftover
 * offset back to zero. The row height is measured once from row 0 and cached, and one reused row
 * view is measured, laid out and drawn for every visible row.
 */
package com.garvenia.baselibrary.view.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.garvenia.baselibrary.view.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows VISIBLE_ITEMS rows of the adapter with the current item in the
 * middle between two lines. Dragging, flinging or tapping a row changes the current item; the
 * wheel always settles on a whole row. Changing listeners are called on every change.
 */
public class WheelView extends View {

    /**
     * Read by onMeasure for the wanted height and by onDraw for how many rows sit on each side of
     * the current one. An odd count keeps the current row in the middle.
     */
    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    /** How far (px) the rows are drawn below their resting place; |offset| <= itemHeight / 2. */
    private float offset;
    private boolean drawShadows = true;
    /**
     * When set, indices wrap past either end in changeItem and onDraw, and doScroll never stops at
     * the first or last item.
     */
    private boolean cyclic;
    /**
     * Callbacks run on a copy of this list, so a listener may remove itself while being notified.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Scroller scroller;
    private final GestureDetector gestures;
    /**
     * Scroller Y already passed to doScroll. It is reset to 0 before each fling, tap scroll or
     * justify because every one of them starts at y = 0.
     */
    private int lastScrollY;

    /**
     * Single row view handed back to the adapter as convertView, so all rows share one view.
     */
    private View itemView;
    /**
     * Zero means not measured yet. setViewAdapter resets it so the next getItemHeight measures the
     * new rows.
     */
    private int itemHeight;
    private final Paint linePaint = new Paint();
    /**
     * Both gradients fade toward the selection band. onDraw stretches them over the areas above
     * and below it.
     */
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xDDFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xDDFFFFFF, 0x00FFFFFF});

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(dp(1));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                doScroll(-distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -1000000, 1000000);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rows from the centre to the tap, rounded. For example, with height 200, a row
                // height of 40 and a tap at y = 185, (185 - 100) / 40 = 2.125, which gives 2.
                // Subtracting offset as well makes the scroll land exactly on that row.
                int steps = Math.round((e.getY() - getHeight() / 2f) / getItemHeight());
                lastScrollY = 0;
                scroller.startScroll(0, 0, 0, -steps * getItemHeight() - Math.round(offset), 300);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        adapter = viewAdapter;
        itemView = null;
        itemHeight = 0;
        scroller.forceFinished(true);
        offset = 0;
        int count = getItemsCount();
        // Clamped without notifying listeners, because the field is assigned directly. An empty
        // adapter gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Stops any running animation so it cannot move the wheel off the new item. changeItem
        // then wraps or clamps the index and does nothing without items.
        scroller.forceFinished(true);
        offset = 0;
        changeItem(index);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wrap, with count 5 and index -1: ((-1 % 5) + 5) % 5 = 4. When not cyclic, the
        // index is clamped to 0..count-1.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * Moves the rows by dy px, stepping the current item each time a neighbour passes the middle.
     */
    private void doScroll(float dy) {
        int h = getItemHeight();
        int count = getItemsCount();
        if (count == 0) {
            offset = 0;
            return;
        }
        // Worked case, with h = 40, offset 0 and dy -50: offset -50 is below -20, so the wheel
        // moves to the next item and offset becomes -10.
        offset += dy;
        while (offset > h / 2f && (cyclic || currentItem > 0)) {
            changeItem(currentItem - 1);
            offset -= h;
        }
        while (offset < -h / 2f && (cyclic || currentItem < count - 1)) {
            changeItem(currentItem + 1);
            offset += h;
        }
        // At a non-cyclic end the loops stop stepping, so this clamp keeps the first or last row
        // from being dragged more than half a row past the middle.
        offset = Math.max(-h / 2f, Math.min(offset, h / 2f));
    }

    /**
     * Scrolls back so that the current item rests exactly in the middle.
     */
    private void justify() {
        // Under a pixel there is nothing worth animating, so offset is zeroed directly.
        if (Math.abs(offset) < 1) {
            offset = 0;
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking the gesture once the wheel has it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Runs before the UP check so that a fling or tap on this UP has already started the
        // scroller.
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // Only a plain drag ends with the scroller finished. When a fling or tap animation is
        // running, computeScroll calls justify when it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the last frame is applied, so doScroll sees the animation as a
            // series of small drags.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                justify();
            }
            // Keeps frames coming while the scroller or a justify started just above is still
            // running.
            postInvalidateOnAnimation();
        }
    }

    private View obtainItem(int index) {
        // The adapter returns null out of range, and the cached view is kept in that case.
        View view = adapter.getItem(index, itemView, null);
        if (view != null && view.getLayoutParams() == null) {
            // Rows are inflated without a parent; a TextView needs layout params to change text.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view != null) {
            itemView = view;
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        // Row 0 stands for all rows. With no items, 40dp is returned but not cached, so a later
        // adapter is measured.
        View view = getItemsCount() > 0 ? obtainItem(0) : null;
        if (view == null) {
            return dp(40);
        }
        int width = getWidth() > 0 ? getWidth() : dp(100);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The value is never below 1, because callers divide by it.
        itemHeight = Math.max(view.getMeasuredHeight(), 1);
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? dp(100) : MeasureSpec.getSize(widthMeasureSpec);
        // Five rows plus padding, reduced or forced by the parent's spec through resolveSize.
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int h = getItemHeight();
        int width = getWidth();
        float center = getHeight() / 2f;
        // Goes one row past the visible count on each side (-3..3), so rows sliding in while
        // offset is non-zero are drawn too.
        for (int i = -(VISIBLE_ITEMS / 2 + 1); count > 0 && i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = obtainItem(index);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, h);
            int save = canvas.save();
            // Row i's top edge. With height 200, h = 40 and offset 0, row 0 spans 80..120, the
            // same band the two lines below mark.
            canvas.translate(0, center - h / 2f + i * h + offset);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
        canvas.drawLine(0, center - h / 2f, width, center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, width, center + h / 2f, linePaint);
        if (drawShadows) {
            topShadow.setBounds(0, 0, width, (int) (center - h / 2f));
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, (int) (center + h / 2f), width, getHeight());
            bottomShadow.draw(canvas);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density, rounded to whole pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
