/*
 * All wiring happens in onCreate on a plain AppCompatActivity. Each of the three buttons either
 * closes the screen or opens the orders screen first and then closes it.
 */
package com.soldevik.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldevik.mall.R;

/**
 * Shown after an order is paid: "查看订单" opens the buyer's orders on the paid tab, "完成" closes it.
 */
public class PaySuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ((TextView) findViewById(R.id.tv_base_toolbar_title)).setText("支付成功");
        // The back icon and "完成" do the same thing.
        findViewById(R.id.iv_base_toolbar_back_icon).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay_success_done).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay_success_orders).setOnClickListener(v -> {
            // viewPager 2 is the tab index handed to the orders screen. Finishing afterwards means
            // back from the orders does not return here.
            ARouter.getInstance().build("/awd/BuyerOrderFgActivity").withInt("viewPager", 2).navigation(this);
            finish();
        });
    }
}
