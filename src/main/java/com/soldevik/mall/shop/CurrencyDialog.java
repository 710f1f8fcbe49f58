/*
 * Plain dialog that takes the line's cap and its current use. It shows the cap rounded to two
 * places and prefills the current amount. The OK handler parses and range-checks the entry before
 * passing it on. When a listener is set, the listener decides when to dismiss; without one, either
 * button just closes the dialog.
 */
package com.soldevik.mall.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.soldevik.mall.R;

import java.math.BigDecimal;

/**
 * Asks how much direct currency (直迈币) to use on one order line, from 0 up to the line's
 * available amount. An empty entry means 0.
 */
public class CurrencyDialog extends Dialog {
    /**
     * The entry is checked against this raw double, not the rounded value shown in the tip.
     */
    private final double maxCurrency;
    private final double useCurrency;
    private OnClickBottomListener onClickBottomListener;

    public CurrencyDialog(Context context, double maxCurrency, double useCurrency) {
        super(context);
        this.maxCurrency = maxCurrency;
        this.useCurrency = useCurrency;
    }

    public CurrencyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        // HALF_UP to two places: 12.345 shows as 12.35, and 5.0 as 5.00.
        String max = BigDecimal.valueOf(maxCurrency).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        ((TextView) findViewById(R.id.tv_dialog_currency_tip)).setText("本商品最多可抵扣 " + max);
        EditText input = findViewById(R.id.et_dialog_currency);
        // Only a positive amount is prefilled, with trailing zeros stripped, so 2.0 appears as 2.
        // A zero amount leaves the box empty.
        if (useCurrency > 0) {
            input.setText(BigDecimal.valueOf(useCurrency).stripTrailingZeros().toPlainString());
        }
        findViewById(R.id.btn_dialog_currency_cancel).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                // With a listener set, closing the dialog is left to it.
                onClickBottomListener.onNegtiveClick();
            } else {
                dismiss();
            }
        });
        findViewById(R.id.btn_dialog_currency_ok).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            double value;
            try {
                // Empty input counts as 0. Text that is not a number shows a toast and keeps the
                // dialog open.
                value = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的数量");
                return;
            }
            // Both bounds are inclusive: with a max of 10, 10 passes and 10.01 is refused. The
            // toast shows the rounded cap.
            if (value < 0 || value > maxCurrency) {
                ToastUtils.show("最多可抵扣 " + max);
                return;
            }
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(value);
            } else {
                dismiss();
            }
        });
    }

    public interface OnClickBottomListener {
        void onPositiveClick(double inputText);

        void onNegtiveClick();
    }
}
