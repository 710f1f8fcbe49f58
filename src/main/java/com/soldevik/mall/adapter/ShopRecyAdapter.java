/*
 * Binds nearby-store rows from the list given at construction. Text fields come straight from
 * StoreListBean, while sales and distance are formatted first. The logo loads with Glide under the
 * activity, with a placeholder. A tap reports the row's current position to the OnClickInterface,
 * if one is set.
 */
package com.soldevik.mall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.ShopBean;

import java.util.List;

/**
 * Nearby shops (AmClassShopFragment): logo, name, main business, address, sales and distance; a tap reports the
 * row's position.
 */
public class ShopRecyAdapter extends RecyclerView.Adapter<ShopRecyAdapter.Holder> {

    public interface OnClickInterface {
        void onClick(int position);
    }

    private final Activity activity;
    /**
     * This is the caller's own list object, shared as is; removeAllData empties this same list.
     */
    private final List<ShopBean.DatasBean.StoreListBean> list;
    private OnClickInterface onClickInterface;

    public ShopRecyAdapter(Activity activity, List<ShopBean.DatasBean.StoreListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnClickInterface(OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    /**
     * Nothing is notified here, so the caller refreshes the view after clearing or refilling.
     */
    public void removeAllData() {
        list.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_am_class_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShopBean.DatasBean.StoreListBean store = list.get(position);
        holder.name.setText(store.getStore_name());
        holder.zy.setText(store.getStore_zy());
        holder.address.setText(store.getStore_address());
        // An empty or null sales value shows as 0.
        holder.sales.setText("销量 " + (TextUtils.isEmpty(store.getStore_sales()) ? "0" : store.getStore_sales()));
        String d = store.getDistance();
        // The distance is parsed as whole meters. Below 1000 it shows in meters, so "850" gives
        // 850m. From 1000 up it is divided by 1000 and shown with one decimal, so "1240" gives
        // 1.2km. An empty or null distance shows nothing.
        holder.distance.setText(TextUtils.isEmpty(d) ? "" : Long.parseLong(d) >= 1000 ? String.format("%.1fkm", Long.parseLong(d) / 1000.0) : d + "m");
        // Glide is tied to the activity, so its loads stop when the activity is destroyed.
        Glide.with(activity).load(store.getStore_avatar()).placeholder(R.drawable.place).into(holder.avatar);
        holder.itemView.setOnClickListener(v -> {
            if (onClickInterface != null) {
                onClickInterface.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name, zy, address, sales, distance;

        Holder(View v) {
            super(v);
            avatar = v.findViewById(R.id.am_shop_avatar_iv);
            name = v.findViewById(R.id.am_shop_name_tv);
            zy = v.findViewById(R.id.am_shop_zy_tv);
            address = v.findViewById(R.id.am_shop_address_tv);
            sales = v.findViewById(R.id.am_shop_sales_tv);
            distance = v.findViewById(R.id.am_shop_distance_tv);
        }
    }
}
