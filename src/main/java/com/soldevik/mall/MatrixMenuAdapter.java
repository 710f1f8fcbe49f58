/*
 * Binds a list of MenuBean entries to a RecyclerView, where each row is a text label with its icon
 * drawn above it, and reports taps by position to an optional OnItemClickListener.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder uses that context to load
 * each icon. Creation must therefore happen before binding, which is the order RecyclerView
 * follows.
 */
package com.soldevik.mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.bean.MenuBean;

import java.util.List;

public class MatrixMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<MenuBean> mList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public MatrixMenuAdapter(List<MenuBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for the drawable lookup in onBindViewHolder; each new holder overwrites it with
        // its parent's context.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_matrix_menu, parent, false);
        return new MatrixMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        h.mTvMenu.setText(mList.get(position).getLabel());
        Drawable drawable = mContext.getResources().getDrawable(mList.get(position).getIcon());
        // setCompoundDrawables draws nothing without explicit bounds. The 80 by 80 here is in
        // pixels, not density units, so the icon's visible size depends on screen density.
        drawable.setBounds(0, 0, 80, 80);
        h.mTvMenu.setCompoundDrawables(null, drawable, null, null);

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvMenu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvMenu = itemView.findViewById(R.id.tv_holder_matrix_menu);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int index);
    }
}
