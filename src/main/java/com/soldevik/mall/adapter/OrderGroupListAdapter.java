/*
 * Each outer row is one payment group. Its pay_sn and amount go into string resources, and for
 * every order in order_list a child view is inflated into the row's LinearLayout. The actions an
 * order shows depend on its order_state string, and for cancel and the pick-up code also on
 * whether a listener was set. Receipt confirmation goes straight to NetRun with the shared
 * Handler, so its results reach the screen through that Handler. The what filter only hides or
 * shows each order's state label.
 */
package com.soldevik.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;
import com.soldevik.mall.model.OrderGroupList;
import com.soldevik.mall.shop.order.OrderInfoActivity;
import com.soldevik.parse.NetRun;

import java.util.List;

/**
 * One row per payment group (pay_sn) with its orders: store, state, goods and amount. An unpaid
 * order offers cancel (to the OnOrderDeleteListener), a shipped one confirm receipt (NetRun posts
 * 3049/1049/2049 to the handler), and a paid pick-up order its pick-up code (to the QR callback);
 * tapping an order opens its detail, OrderInfoActivity.
 */
public class OrderGroupListAdapter extends RecyclerView.Adapter<OrderGroupListAdapter.Holder> {
    private final Context context;
    private final Handler handler;
    private final List<OrderGroupList> list;
    /** The state filter of the list (0 = all); a filtered list does not repeat the state per order. */
    private int what;
    private OnQrCodeReturnInterface onQrCodeReturnInterface;
    private OnOrderDeleteListener onOrderDeleteListener;

    public OrderGroupListAdapter(Context context, int what, Handler handler, List<OrderGroupList> list) {
        this.context = context;
        this.what = what;
        this.handler = handler;
        this.list = list;
    }

    /**
     * Rebinds every row so the state labels follow the new filter.
     */
    public void setWhat(int what) {
        this.what = what;
        notifyDataSetChanged();
    }

    /**
     * Clears the list passed to the constructor, which is the same object the caller holds.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnQrCodeReturnInterface(OnQrCodeReturnInterface onQrCodeReturnInterface) {
        this.onQrCodeReturnInterface = onQrCodeReturnInterface;
    }

    public void setOnOrderDeleteListener(OnOrderDeleteListener onOrderDeleteListener) {
        this.onOrderDeleteListener = onOrderDeleteListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OrderGroupList group = list.get(position);
        holder.paySn.setText(context.getString(R.string.order_group_pay_sn, group.pay_sn));
        holder.amount.setText(context.getString(R.string.order_group_amount, group.pay_amount));
        // Child views are rebuilt on each bind because a recycled holder still contains the orders
        // of the group it showed before.
        holder.orders.removeAllViews();
        // A group without order_list shows only its pay_sn and amount.
        if (group.order_list == null) {
            return;
        }
        for (OrderGroupList.order_list order : group.order_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_group_order, holder.orders, false);
            ((TextView) view.findViewById(R.id.tv_order_group_store)).setText(order.store_name);
            TextView state = view.findViewById(R.id.tv_order_group_state);
            state.setText(order.state_desc);
            state.setVisibility(what == 0 ? View.VISIBLE : View.GONE);
            StringBuilder goods = new StringBuilder();
            if (order.extend_order_goods != null) {
                for (OrderGroupList.extend_order_goods g : order.extend_order_goods) {
                    // Goods are joined with newlines; for example, goods A with num 2 and B with
                    // num 1 give "A ×2" and "B ×1" on two lines.
                    goods.append(goods.length() > 0 ? "\n" : "").append(g.goods_name).append(" ×").append(g.goods_num);
                }
            }
            ((TextView) view.findViewById(R.id.tv_order_group_goods)).setText(goods);
            ((TextView) view.findViewById(R.id.tv_order_group_sn)).setText(order.order_sn);
            TextView cancel = view.findViewById(R.id.tv_order_group_cancel);
            // Cancel appears only for order_state "10" and only when a delete listener is set, so
            // the hidden button cannot be tapped without one.
            cancel.setVisibility("10".equals(order.order_state) && onOrderDeleteListener != null ? View.VISIBLE : View.GONE);
            cancel.setOnClickListener(v -> onOrderDeleteListener.onOrderDelete(order.order_id));
            TextView receive = view.findViewById(R.id.tv_order_group_receive);
            // Confirm receipt appears only for order_state "30". Each tap makes a new NetRun with
            // this adapter's Handler.
            receive.setVisibility("30".equals(order.order_state) ? View.VISIBLE : View.GONE);
            receive.setOnClickListener(v -> new NetRun(context, handler).orderReceive(order.order_id));
            TextView code = view.findViewById(R.id.tv_order_group_pickup_code);
            // The pick-up code shows only when picktype is "1", the code is non-empty and
            // order_state is "20", and then only if a QR callback is set.
            boolean pickup = "1".equals(order.picktype) && order.pickup_code != null && !order.pickup_code.isEmpty()
                    && "20".equals(order.order_state);
            code.setVisibility(pickup && onQrCodeReturnInterface != null ? View.VISIBLE : View.GONE);
            code.setOnClickListener(v -> onQrCodeReturnInterface.onQrCodeReturn(order.pickup_code));
            // The detail screen gets the order id under the extra key goods_id, and the order
            // number under order_sn.
            view.setOnClickListener(v -> context.startActivity(new Intent(context, OrderInfoActivity.class)
                    .putExtra("goods_id", order.order_id).putExtra("order_sn", order.order_sn)));
            holder.orders.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds only the group-level views; order views are made on each bind inside orders.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView paySn, amount;
        final LinearLayout orders;

        Holder(View itemView) {
            super(itemView);
            paySn = itemView.findViewById(R.id.tv_order_group_pay_sn);
            amount = itemView.findViewById(R.id.tv_order_group_amount);
            orders = itemView.findViewById(R.id.ll_order_group_orders);
        }
    }

    public interface OnQrCodeReturnInterface {
        void onQrCodeReturn(String value);
    }

    public interface OnOrderDeleteListener {
        void onOrderDelete(String orderId);
    }
}
