/*
 * Single-choice list of donation projects. mSelected holds the chosen row, and onBindViewHolder
 * draws the check image from it, so the mark follows the index rather than whichever views are
 * reused. A tap moves the index, rebinds the old and new rows, then reports the new position to
 * the listener.
 */
package com.soldevik.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;
import com.soldevik.mall.donation.ProjectItemBean;

import java.util.List;

/**
 * Donation projects to pick from, one name per row; the tapped row is marked as chosen and reported
 * to the listener.
 */
public class DonationAdapter extends RecyclerView.Adapter<DonationAdapter.ViewHolder> {
    private final List<ProjectItemBean> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means nothing is chosen, so every row starts with the unchecked image.
     */
    private int mSelected = -1;

    public DonationAdapter(List<ProjectItemBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_donation_project, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvName.setText(mList.get(position).getName());
        // check_red_2 marks the chosen row and check_red_1 every other row.
        holder.mIvCheck.setImageResource(position == mSelected ? R.drawable.check_red_2 : R.drawable.check_red_1);
        holder.itemView.setOnClickListener(v -> {
            int old = mSelected;
            mSelected = holder.getAdapterPosition();
            // Only the two rows that change are rebound; for example, choosing row 3 after row 1
            // rebinds rows 1 and 3.
            notifyItemChanged(old);
            notifyItemChanged(mSelected);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(mSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final ImageView mIvCheck;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_holder_donation_project_name);
            mIvCheck = itemView.findViewById(R.id.iv_holder_donation_project_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
