/*
 * Shows one order and drives its after-sale actions through NetRun, whose replies all come back as
 * messages to the main-thread handler below. onCreate wires the buttons and asks for the detail;
 * show() fills the views and picks the visible action buttons from order_state and refund_state. A
 * whole-order refund and a single-goods refund both open the one shared form through openRefund,
 * which records in refundForm which kind it is for. submitRefund checks the input and sends the
 * matching confirm call. Each successful action asks for the detail again, so the buttons follow
 * the new state.
 */
package com.soldevik.mall.shop.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvenia.baselibrary.utils.ClutterUtils;
import com.hjq.toast.ToastUtils;
import com.soldevik.mall.R;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.mall.model.OrderInfo;
import com.soldevik.mall.model.OrderRefund2Info;
import com.soldevik.mall.model.OrderRefundInfo;
import com.soldevik.mall.shop.LogisticsActivity;
import com.soldevik.parse.NetRun;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情: the order of the "goods_id" extra (the order id, as GroupBuyDetailActivity and the order list send it;
 * "order_sn" is shown until the detail arrives) read with NetRun.OrderInfo. By state it offers cancel (unpaid),
 * a refund of the whole order (paid, not shipped: NetRun.RefundInfo then ConfirmRefund), a refund or return of one
 * goods (shipped or done: picked in OrderInfoReportGoodsSelectPopWindow, NetRun.RefundInfo2 then ConfirmRefund2),
 * confirm receipt (shipped) and the shipping trace (LogisticsActivity).
 */
public class OrderInfoActivity extends AppCompatActivity {
    /**
     * The order id from the "goods_id" extra; every NetRun call made here is keyed by it.
     */
    private String orderId;
    private NetRun netRun;
    /**
     * The last detail shown. refundable() and goodsName() read its goods lines, so it stays null
     * until the first detail arrives.
     */
    private OrderInfo info;
    /** The goods refund form being filled, or null for a refund of the whole order. */
    private OrderRefund2Info refundForm;
    /**
     * The goods id of the single-goods refund in progress. It is set before RefundInfo2 is sent,
     * so the reply handler can title the form and submitRefund can send the same id.
     */
    private String refundGoodsId;

    /**
     * Runs on the main looper so NetRun replies can touch views. msg.what selects the reply and
     * msg.obj carries its payload; for the action replies, "1" means success.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1116:
                    if (msg.obj != null) show((OrderInfo) msg.obj);
                    break;
                case 1047:
                case ShopCartConstant.order_receive_id:
                    // Cancel and receipt share one branch: msg.what picks the pair of strings and
                    // done picks success or failure within it. Either way the detail is reloaded
                    // so the buttons match the server state.
                    boolean done = "1".equals(msg.obj);
                    ToastUtils.show(getString(msg.what == 1047 ? (done ? R.string.cancel_successful : R.string.cancel_failure)
                            : (done ? R.string.confirmation_of_receipt : R.string.confirmation_of_receipt_fail)));
                    netRun.OrderInfo(orderId);
                    break;
                case 2005:
                    // This reply carries its own text, which is shown as it is before the reload.
                    ToastUtils.show(String.valueOf(msg.obj));
                    netRun.OrderInfo(orderId);
                    break;
                case 1140:
                    // A whole-order refund opens the form with no goods form. The amount shown is
                    // the order total and cannot be edited.
                    if (msg.obj != null) openRefund(null, getString(R.string.order_info_refund_all), ((OrderRefundInfo) msg.obj).order_amount);
                    break;
                case 1076:
                    OrderRefund2Info form = (OrderRefund2Info) msg.obj;
                    // The title comes from the id saved in requestGoodsRefund, and the amount cap
                    // is that goods line's paid price. A reply without goods opens nothing.
                    if (form != null && form.goods != null) openRefund(form, goodsName(refundGoodsId), form.goods.goods_pay_price);
                    break;
                case 1142:
                case 1077:
                    // On success the form is hidden and the detail reloaded, so the refund and
                    // after-sale buttons are worked out again. On failure the form stays open with
                    // its input.
                    if ("1".equals(msg.obj)) {
                        ToastUtils.show(getString(R.string.order_info_refund_sent));
                        findViewById(R.id.ll_order_info_refund).setVisibility(View.GONE);
                        netRun.OrderInfo(orderId);
                    } else {
                        ToastUtils.show(getString(R.string.order_info_refund_fail));
                    }
                    break;
                case 1117:
                case 1141:
                case 1143:
                case 2047:
                case ShopCartConstant.order_receive_err:
                case 2077:
                case 2078:
                    // Each of these error replies gets the same generic network-error toast.
                    ToastUtils.show(getString(R.string.act_net_error));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ((TextView) findViewById(R.id.tv_base_toolbar_title)).setText("订单详情");
        findViewById(R.id.iv_base_toolbar_back_icon).setOnClickListener(v -> finish());
        // The order id travels under "goods_id". The header shows the "order_sn" extra until
        // show() rewrites it from the detail.
        orderId = getIntent().getStringExtra("goods_id");
        ((TextView) findViewById(R.id.tv_order_info_sn)).setText(getString(R.string.order_reminder2) + getIntent().getStringExtra("order_sn"));
        netRun = new NetRun(this, handler);
        findViewById(R.id.tv_order_info_cancel).setOnClickListener(v -> netRun.deteleOrder(orderId));
        findViewById(R.id.tv_order_info_receive).setOnClickListener(v -> netRun.orderReceive(orderId));
        findViewById(R.id.tv_order_info_logistics).setOnClickListener(v ->
                startActivity(new Intent(this, LogisticsActivity.class).putExtra("OrderId", orderId)));
        findViewById(R.id.tv_order_info_refund).setOnClickListener(v -> netRun.RefundInfo(orderId));
        findViewById(R.id.tv_order_info_aftersale).setOnClickListener(v -> pickGoods());
        findViewById(R.id.btn_order_info_refund_submit).setOnClickListener(v -> submitRefund());
        // This is the first detail request; the action buttons only get their visibility when it
        // answers.
        netRun.OrderInfo(orderId);
    }

    private void show(OrderInfo order) {
        info = order;
        // An empty order_state counts as 0, which matches none of the states checked below, so
        // every action button is hidden. Example: "20" with an empty refund_state shows only the
        // whole-order refund button.
        int state = TextUtils.isEmpty(order.order_state) ? 0 : Integer.parseInt(order.order_state);
        boolean pickup = "1".equals(order.picktype);
        ((TextView) findViewById(R.id.tv_order_info_state)).setText(order.state_desc);
        ((TextView) findViewById(R.id.tv_order_info_address)).setText(pickup ? getString(R.string.order_info_pickup_at) + order.phy_address
                : order.reciver_name + "  " + order.reciver_phone + "\n" + order.reciver_address);
        TextView code = findViewById(R.id.tv_order_info_pickup_code);
        // The pick-up code is shown only for a pick-up order in state 20 that has a code. Its text
        // is set even while it is hidden.
        code.setVisibility(pickup && state == 20 && !TextUtils.isEmpty(order.pickup_code) ? View.VISIBLE : View.GONE);
        code.setText(getString(R.string.order_group_pickup_code) + "：" + order.pickup_code);
        ((TextView) findViewById(R.id.tv_order_info_store)).setText(order.store_name);
        LinearLayout goods = findViewById(R.id.ll_order_info_goods);
        goods.removeAllViews();
        // The adapter only builds the rows, and each row is added to a plain LinearLayout.
        // removeAllViews first keeps a reload from doubling the goods lines.
        OrderInfoGoodsAdapter adapter = new OrderInfoGoodsAdapter(this, order.extend_order_goods);
        for (int i = 0; i < adapter.getCount(); i++) goods.addView(adapter.getView(i, null, goods));
        ((TextView) findViewById(R.id.tv_order_info_amount)).setText(getString(R.string.order_info_amounts,
                order.goods_amount, order.shipping_fee, order.order_amount));
        ((TextView) findViewById(R.id.tv_order_info_sn)).setText(getString(R.string.order_reminder2) + order.order_sn);
        ((TextView) findViewById(R.id.tv_order_info_time)).setText(getString(R.string.order_reminder92)
                + ClutterUtils.TimeStamp2Date(order.add_time, "yyyy-MM-dd HH:mm") + "  " + order.payment_name);
        // A null, empty or "0" refund_state means no refund is running, and only then is the
        // whole-order refund offered.
        boolean noRefund = TextUtils.isEmpty(order.refund_state) || "0".equals(order.refund_state);
        // Buttons by state: 10 shows cancel; 20 shows the whole refund; 30 or 40 show the
        // after-sale button while a goods line is still refundable; 30 shows receive; 30 and above
        // show the trace when a shipping code exists.
        visible(R.id.tv_order_info_cancel, state == 10);
        visible(R.id.tv_order_info_refund, state == 20 && noRefund);
        visible(R.id.tv_order_info_aftersale, (state == 30 || state == 40) && !refundable().isEmpty());
        visible(R.id.tv_order_info_receive, state == 30);
        visible(R.id.tv_order_info_logistics, state >= 30 && !TextUtils.isEmpty(order.shipping_code));
    }

    private void visible(int id, boolean shown) {
        findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** The goods lines with no refund or return yet. */
    private List<OrderInfo.extend_order_goods> refundable() {
        // A line counts as refunded only when its refund field is exactly "1"; any other value,
        // null included, stays refundable. With no detail yet the list is empty.
        List<OrderInfo.extend_order_goods> out = new ArrayList<>();
        if (info != null && info.extend_order_goods != null)
            for (OrderInfo.extend_order_goods g : info.extend_order_goods) if (!"1".equals(g.refund)) out.add(g);
        return out;
    }

    private String goodsName(String goodsId) {
        // Returns the name of the first goods line with that id, or an empty string if none
        // matches.
        for (OrderInfo.extend_order_goods g : info.extend_order_goods) if (g.goods_id.equals(goodsId)) return g.goods_name;
        return "";
    }

    /** One refundable goods is asked for at once; more are offered in the goods picker first. */
    private void pickGoods() {
        List<OrderInfo.extend_order_goods> goods = refundable();
        if (goods.size() == 1) {
            requestGoodsRefund(goods.get(0).goods_id);
            return;
        }
        List<String> names = new ArrayList<>();
        for (OrderInfo.extend_order_goods g : goods) names.add(g.goods_name);
        OrderInfoReportGoodsSelectPopWindow pop = new OrderInfoReportGoodsSelectPopWindow(this);
        pop.setGoodsNameList(names);
        // The picker position indexes the same list the names were built from, so it maps back to
        // the right goods id.
        pop.mOnClickItem = position -> requestGoodsRefund(goods.get(position).goods_id);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void requestGoodsRefund(String goodsId) {
        // Saved before the request because the reply handler and submitRefund both read it.
        refundGoodsId = goodsId;
        netRun.RefundInfo2(orderId, goodsId);
    }

    /** Opens the refund form: a goods form has amount (up to maxAmount), number, reason and type; the whole order only a message. */
    private void openRefund(OrderRefund2Info form, String title, String maxAmount) {
        // A null refundForm is what later tells submitRefund to send the whole-order confirm.
        refundForm = form;
        findViewById(R.id.ll_order_info_refund).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_order_info_refund_title)).setText(title);
        EditText amount = findViewById(R.id.et_order_info_refund_amount);
        amount.setText(maxAmount);
        // Only a goods refund lets the amount be edited; for the whole order the shown total is
        // read-only.
        amount.setEnabled(form != null);
        findViewById(R.id.ll_order_info_refund_goods).setVisibility(form == null ? View.GONE : View.VISIBLE);
        ((EditText) findViewById(R.id.et_order_info_refund_message)).setText("");
        if (form == null) return;
        ((EditText) findViewById(R.id.et_order_info_refund_num)).setText(form.goods.goods_num);
        List<String> reasons = new ArrayList<>();
        // Reason texts fill the spinner in list order, so a spinner position is also an index into
        // reason_list. A null list leaves the spinner empty.
        if (form.reason_list != null) for (OrderRefund2Info.reason_list r : form.reason_list) reasons.add(r.reason_info);
        ((Spinner) findViewById(R.id.sp_order_info_refund_reason)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, reasons));
    }

    private void submitRefund() {
        String message = ((EditText) findViewById(R.id.et_order_info_refund_message)).getText().toString().trim();
        // A message is required for both kinds of refund, and it is checked before anything else.
        if (message.isEmpty()) {
            ToastUtils.show(getString(R.string.order_info_refund_message_empty));
            return;
        }
        if (refundForm == null) {
            // A whole-order refund sends only the message; the amount field is not read.
            netRun.ConfirmRefund(orderId, message, null, null, null);
            return;
        }
        // The limits come from the goods form: the paid price caps the amount and goods_num caps
        // the count.
        BigDecimal max = new BigDecimal(refundForm.goods.goods_pay_price), amount;
        int num, maxNum = Integer.parseInt(refundForm.goods.goods_num);
        try {
            amount = new BigDecimal(((EditText) findViewById(R.id.et_order_info_refund_amount)).getText().toString().trim());
            num = Integer.parseInt(((EditText) findViewById(R.id.et_order_info_refund_num)).getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
            num = 0;
        }
        // BigDecimal compareTo ignores scale, so "10" and "10.00" count as equal and a full refund
        // passes.
        if (amount.signum() <= 0 || amount.compareTo(max) > 0) {
            ToastUtils.show(getString(R.string.order_info_refund_amount_max, refundForm.goods.goods_pay_price));
            return;
        }
        if (num < 1 || num > maxNum) {
            ToastUtils.show(getString(R.string.order_info_refund_num_max, maxNum));
            return;
        }
        int reason = ((Spinner) findViewById(R.id.sp_order_info_refund_reason)).getSelectedItemPosition();
        // The position is raised to 0 because a spinner reports -1 when nothing is selected. A
        // null or empty reason list sends an empty reason id.
        String reasonId = refundForm.reason_list == null || refundForm.reason_list.isEmpty() ? ""
                : refundForm.reason_list.get(Math.max(0, reason)).reason_id;
        String type = ((RadioButton) findViewById(R.id.rb_order_info_return)).isChecked() ? "2" : "1";
        // The amount is sent through toPlainString, so it never goes out in exponent notation.
        netRun.ConfirmRefund2(orderId, refundGoodsId, amount.toPlainString(), String.valueOf(num),
                reasonId, type, message, null, null, null);
    }
}
