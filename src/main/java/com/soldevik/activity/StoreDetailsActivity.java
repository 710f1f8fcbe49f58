/*
 * Loads one store's details once, when the view is set up, and fills the screen from the JSON
 * object the reply carries. initView sends the request with the store_id extra. MyHandler hands a
 * 1044 object reply to show, which sets each text and the logo; 2005 and 2044 only show a toast.
 * storeId is kept so the enter-store button opens the same store.
 */
package com.soldevik.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.store.StoreHomeActivity;
import com.soldevik.parse.NetRun;

import java.lang.ref.WeakReference;

/**
 * 店铺详情 (extra store_id; ShopCartAdapter's store row, ARouter /awd/StoreDetailsActivity): the store's name,
 * logo, favourites, sales, region, phone and its three ratings from NetRun.getStoreDetails (1044 with datas,
 * 2005 with the server's message, 2044 when the request failed). "进入店铺" opens StoreHomeActivity.
 */
public class StoreDetailsActivity extends BaseActivity {

    private final MyHandler mHandler = new MyHandler(this);
    private String storeId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_store_details);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_common_toolbar_title)).setText("店铺详情");
        storeId = getIntent().getStringExtra("store_id");
        // A missing store_id is sent as an empty string rather than null.
        new NetRun(this, mHandler).getStoreDetails(AppDataUtil.getToken(), storeId == null ? "" : storeId);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_common_toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.sd_enter_tv).setOnClickListener(v ->
                startActivity(new Intent(this, StoreHomeActivity.class).putExtra("store_id", storeId)));
    }

    private static String text(JsonObject o, String key) {
        // Gives "" for a missing key, a JSON null, or an object or array value, so callers can
        // append the result without checks.
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private void setText(int id, String value) {
        ((TextView) findViewById(id)).setText(value);
    }

    private void show(JsonObject d) {
        setText(R.id.sd_name_tv, text(d, "store_name"));
        setText(R.id.sd_collect_tv, "收藏 " + text(d, "favorites_count"));
        // An empty or missing store_sales is shown as 0 sales.
        setText(R.id.sd_sales_tv, "销量 " + (text(d, "store_sales").isEmpty() ? "0" : text(d, "store_sales")));
        setText(R.id.sd_area_tv, text(d, "area_info"));
        setText(R.id.sd_phone_tv, text(d, "store_phone"));
        StringBuilder credits = new StringBuilder();
        JsonElement credit = d.get("store_credit");
        if (credit != null && credit.isJsonObject()) {
            for (String k : new String[]{"store_desccredit", "store_servicecredit", "store_deliverycredit"}) {
                JsonObject c = credit.getAsJsonObject().getAsJsonObject(k);
                // Each rating present adds "text credit", joined by two spaces; two present give
                // e.g. "A 4.8  B 4.9", and a missing or non-object store_credit leaves the line
                // empty.
                if (c != null) credits.append(credits.length() == 0 ? "" : "  ").append(text(c, "text")).append(" ").append(text(c, "credit"));
            }
        }
        setText(R.id.sd_credit_tv, credits.toString());
        Glide.with(this).load(text(d, "store_avatar")).into((ImageView) findViewById(R.id.sd_avatar_iv));
    }

    private static class MyHandler extends Handler {
        /**
         * Holding the activity weakly means a reply that arrives after the screen is gone finds
         * nothing and is dropped, instead of keeping the activity alive.
         */
        private final WeakReference<StoreDetailsActivity> weak;

        MyHandler(StoreDetailsActivity act) {
            super(Looper.getMainLooper());
            weak = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            StoreDetailsActivity act = weak.get();
            // Replies that arrive while the activity is closing or closed are ignored, so no view
            // of a finished screen is touched.
            if (act == null || act.isFinishing() || act.isDestroyed()) {
                return;
            }
            // Only a JSON object is shown; a 1044 reply carrying anything else is dropped without
            // a message.
            if (msg.what == 1044 && msg.obj instanceof JsonElement && ((JsonElement) msg.obj).isJsonObject()) {
                act.show(((JsonElement) msg.obj).getAsJsonObject());
            } else if (msg.what == 2005) {
                ToastUtils.show(String.valueOf(msg.obj));
            } else if (msg.what == 2044) {
                ToastUtils.show("加载失败");
            }
        }
    }
}
