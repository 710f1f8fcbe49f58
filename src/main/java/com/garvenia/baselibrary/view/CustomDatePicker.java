/*
 * Picks a date and time on five linked wheels in a bottom dialog. Each wheel offers only the
 * numbers that [start, end] allows for the values chosen before it. refresh rebuilds the wheels
 * from one index onward, and onChanged calls it for the wheels after the one that moved. Call show
 * to set the opening time; confirm reads the wheels back as the lowest number of each range plus
 * the item index.
 */
package com.garvenia.baselibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvenia.baselibrary.R;
import com.garvenia.baselibrary.view.wheel.widget.OnWheelChangedListener;
import com.garvenia.baselibrary.view.wheel.widget.WheelView;
import com.garvenia.baselibrary.view.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with year / month / day (and, with showSpecificTime(true), hour / minute) wheels
 * limited to the range [start, end], both "yyyy-MM-dd HH:mm". Confirm passes the chosen time to
 * the ResultHandler in the same format, hour and minute included even when they are hidden.
 */
public class CustomDatePicker extends BaseDialog implements OnWheelChangedListener {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    /** Calendar fields of the wheels, in wheel order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private WheelView[] wheels;
    private final int[] min = new int[5];
    /**
     * Set while refresh runs, so that the wheel changes refresh makes itself do not trigger nested
     * refreshes through onChanged.
     */
    private boolean updating;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, R.style.arae_dialog_style);
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
        // super has already called initView, before handler, start and end were assigned. This
        // works only because initView uses them inside click lambdas that run later.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        wheels = new WheelView[]{view.findViewById(R.id.wheel_year), view.findViewById(R.id.wheel_month),
                view.findViewById(R.id.wheel_day), view.findViewById(R.id.wheel_hour), view.findViewById(R.id.wheel_minute)};
        for (WheelView wheel : wheels) {
            wheel.addChangingListener(this);
        }
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            int[] value = values();
            dismissDialog();
            handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", value[0], value[1], value[2], value[3], value[4]));
        });
    }

    /**
     * Shows or hides the hour and minute wheels.
     */
    public void showSpecificTime(boolean show) {
        wheels[3].setVisibility(show ? View.VISIBLE : View.GONE);
        wheels[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setIsLoop(boolean isLoop) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(isLoop);
        }
    }

    /**
     * Opens the picker at the given time ("yyyy-MM-dd HH:mm"), kept inside [start, end].
     */
    public void show(String time) {
        Calendar c = parse(time);
        // Full times are compared, so a time one minute past end opens exactly at end.
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        int[] value = new int[5];
        for (int i = 0; i < 5; i++) {
            value[i] = field(c, i);
        }
        refresh(0, value);
        showDialog();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (updating) {
            return;
        }
        // Only the wheels after the moved one are rebuilt. values() keeps the earlier choices, and
        // the later ones get clamped into their new ranges.
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == wheel) {
                refresh(i + 1, values());
            }
        }
    }

    /**
     * Rebuilds the ranges of wheels from..4 for the values chosen before them, keeping each wanted
     * value as far as the new range allows.
     */
    private void refresh(int from, int[] wanted) {
        updating = true;
        for (int i = from; i < 5; i++) {
            // A wheel is bounded by start only while every earlier wheel equals start's field, and
            // the same holds for end. For example, if start is month 3, day 15, the day wheel
            // begins at 15 only while start's year and month 3 are chosen.
            boolean atStart = true, atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= wanted[j] == field(start, j);
                atEnd &= wanted[j] == field(end, j);
            }
            // When not bounded, months and days begin at 1 and hours and minutes at 0. The year
            // wheel has no earlier wheels, so it always spans start's year to end's year.
            int lo = atStart ? field(start, i) : (i == 1 || i == 2 ? 1 : 0);
            int hi = atEnd ? field(end, i) : highest(i, wanted);
            // Clamps into [lo, hi], so day 31 in a 30-day month becomes 30. The clamped value is
            // written back, so later wheels compare against what is shown.
            int value = Math.max(lo, Math.min(wanted[i], hi));
            min[i] = lo;
            wheels[i].setViewAdapter(new NumberAdapter(lo, hi));
            wheels[i].setCurrentItem(value - lo);
            wanted[i] = value;
        }
        updating = false;
    }

    private int highest(int i, int[] wanted) {
        switch (i) {
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                // clear drops the other fields, so only the year and month decide the month
                // length; February gives 28 or 29. Calendar months are 0-based, hence the minus 1.
                c.clear();
                c.set(wanted[0], wanted[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private int[] values() {
        int[] value = new int[5];
        for (int i = 0; i < 5; i++) {
            value[i] = min[i] + wheels[i].getCurrentItem();
        }
        return value;
    }

    /** Month is 1-based here. */
    private static int field(Calendar c, int i) {
        // Calendar months are 0-based, so MONTH 0 is returned as 1.
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /** Unparseable text gives the current time. */
    private static Calendar parse(String time) {
        // Unparseable or null text, which throws NullPointerException in parse, leaves the current
        // time. Seconds and milliseconds are zeroed, so range checks depend only on the minute.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            // keep now
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private class NumberAdapter extends AbstractWheelTextAdapter {
        private final int lo, hi;

        NumberAdapter(int lo, int hi) {
            super(CustomDatePicker.this.context, R.layout.item_text_wheel, R.id.textView);
            this.lo = lo;
            this.hi = hi;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return String.format(Locale.CHINA, "%02d", lo + index);
        }

        @Override
        public int getItemsCount() {
            // hi below lo, as when start lies after end, gives zero items rather than a negative
            // count.
            return Math.max(0, hi - lo + 1);
        }
    }
}
