/*
 * Read-only list of donation records with no click handling. Each row shows the project name, the
 * amount with a ￥ prefix, the payment name, the add time formatted by TimeStampsUtil, and a paid
 * or awaiting-payment label.
 */
package com.soldevik.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.utils.TimeStampsUtil;
import com.soldevik.mall.R;
import com.soldevik.mall.donation.DonationRecordBean;

import java.util.List;

/**
 * My donations: project, amount, payment and time, and whether it is paid.
 */
public class DonationDetailAdapter extends RecyclerView.Adapter<DonationDetailAdapter.ViewHolder> {
    /**
     * Held as given and may be null, in which case the list shows as empty.
     */
    private final List<DonationRecordBean> mList;

    public DonationDetailAdapter(List<DonationRecordBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_donation_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DonationRecordBean bean = mList.get(position);
        holder.mTvName.setText(bean.getDonation_name());
        // The price is shown as received, with no rounding; for example, "10.5" shows as ￥10.5.
        holder.mTvAmount.setText("￥" + bean.getPrice());
        holder.mTvPayment.setText(bean.getPayment_name());
        holder.mTvTime.setText(TimeStampsUtil.Companion.dateFormatSecond("yyyy-MM-dd HH:mm:ss", bean.getAdd_time()));
        // Only the exact string "1" counts as paid. Any other value, null included, shows 待支付
        // (awaiting payment).
        holder.mTvState.setText("1".equals(bean.getPay_state()) ? "已支付" : "待支付");
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds the five text views once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvAmount;
        final TextView mTvPayment;
        final TextView mTvTime;
        final TextView mTvState;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_holder_donation_record_name);
            mTvAmount = itemView.findViewById(R.id.tv_holder_donation_record_amount);
            mTvPayment = itemView.findViewById(R.id.tv_holder_donation_record_payment);
            mTvTime = itemView.findViewById(R.id.tv_holder_donation_record_time);
            mTvState = itemView.findViewById(R.id.tv_holder_donation_record_state);
        }
    }
}
