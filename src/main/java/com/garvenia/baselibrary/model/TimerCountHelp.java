package com.garvenia.baselibrary.model;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "send code" button: while running the view is disabled and shows the format
 * (e.g. "剩余%s秒") with the seconds left; when finished it shows finishText and is enabled again.
 */
public class TimerCountHelp extends CountDownTimer {

    private final TextView textView;
    private final String format;
    private final String finishText;

    public TimerCountHelp(TextView textView, int seconds, String format, String finishText) {
        super(seconds * 1000L, 1000L);
        this.textView = textView;
        this.format = format;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(String.format(format, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(finishText);
    }
}
