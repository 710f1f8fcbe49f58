/*
 * Shows brand entries as tappable text rows, and a tap opens a goods list for that brand. The
 * adapter keeps the caller's list reference and inflates one text row per entry. On a tap it puts
 * the brand id and name into extras for GoodsListActivity, which it starts from the stored
 * context.
 */
package com.soldevik.mall.shop.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.activity.other.GoodsListActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.BrandBean;

import java.util.List;

public class LikeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes appear after a notify call; getItemCount
     * treats null as an empty list.
     */
    private List<BrandBean.DatasBean.ListBean> mDatas;

    public LikeGoodsAdapter(Context context, List<BrandBean.DatasBean.ListBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(mDatas.get(position).getBrand_name());
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time can be past the end if the list shrank after
                // binding, so the tap is ignored in that case.
                if (mDatas.size() <= position) {
                    return;
                }
                // Both id and name are needed as extras, so a row with either one null does
                // nothing when tapped.
                if (mDatas.get(position).getBrand_id() != null && mDatas.get(position).getBrand_name() != null) {
                    Bundle bd = new Bundle();
                    bd.putString("b_id", mDatas.get(position).getBrand_id());
                    bd.putString("gc_name", mDatas.get(position).getBrand_name());
                    Intent intent = new Intent(context, GoodsListActivity.class);
                    intent.putExtras(bd);
                    context.startActivity(intent);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
