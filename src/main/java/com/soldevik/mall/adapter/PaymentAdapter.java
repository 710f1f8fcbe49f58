/*
 * Single-choice list of payment methods. The choice lives in each PaymentBean's select flag rather
 * than in the adapter, so the caller can read it from its own list. A row's name gains the balance
 * when member_info has available_predeposit, and the icon loads through Glide. A tap sets the flag
 * on the tapped row and clears it on all others, then rebinds the list and reports the index.
 */
package com.soldevik.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.old.PaymentBean;

import java.util.List;

/**
 * Payment methods, one row each (icon, name, the wallet row with its balance); a tap selects that
 * row only and reports its position.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    private final List<PaymentBean> mList;
    private OnItemClickListener onItemClickListener;

    public PaymentAdapter(List<PaymentBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_donation_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentBean bean = mList.get(position);
        String name = bean.getPayment_name();
        // Only a row with member info and a non-null balance gets the suffix; for example, name X
        // with balance 12.00 shows X（余额：￥12.00）.
        if (bean.getMember_info() != null && bean.getMember_info().getAvailable_predeposit() != null) {
            name = name + "（余额：￥" + bean.getMember_info().getAvailable_predeposit() + "）";
        }
        holder.mTvName.setText(name);
        Glide.with(holder.itemView.getContext()).load(bean.getPayment_image()).into(holder.mIvIcon);
        holder.mIvCheck.setImageResource(bean.isSelect() ? R.drawable.check_red_2 : R.drawable.check_red_1);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time so it matches the current order of the list.
            int index = holder.getAdapterPosition();
            // Rewriting every flag leaves at most one row selected, whatever was selected before.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(i == index);
            }
            // The whole list is rebound because the earlier selection may be on any row.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvName;
        final ImageView mIvCheck;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_holder_donation_payment_icon);
            mTvName = itemView.findViewById(R.id.tv_holder_donation_payment_name);
            mIvCheck = itemView.findViewById(R.id.iv_holder_donation_payment_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
