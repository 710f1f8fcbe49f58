/*
 * ListView adapter for the goods rows on the order confirmation screen. getView binds each
 * GoodsBean's name, image, price, quantity and direct-currency amount, and every row shares one
 * fixed price when bargainPrice is given. The edit button opens a CurrencyDialog; a confirmed new
 * amount is written back into that row's bean and reported through OnCurrencyChangeListener, so
 * the host must re-read the list itself. Rows use the ViewHolder pattern, so views are recycled
 * and rebound on each call.
 */
package com.soldevik.mall.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.garvenia.baselibrary.utils.StringFormatUtil;
import com.soldevik.applibrary.bean.GoodsBean;
import com.soldevik.mall.R;
import com.soldevik.view.MyListView;

import java.util.List;

/**
 * 提交订单商品列表适配器
 */

public class OrderGoodsAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<GoodsBean> mList;
    private Intent intent;
    /**
     * 商品的价格一口价或砍价
     */
    private String bargainPrice;
    /**
     * Besides receiving notice, this listener gates the change itself: while it is null, a value
     * confirmed in the dialog is not stored.
     */
    private OnCurrencyChangeListener onCurrencyChangeListener;

    public OrderGoodsAdapter(Context mContext, List<GoodsBean> mList, String bargainPrice) {
        this.mContext = mContext;
        // Kept by reference, so setUse_direct_currency on an item changes the caller's own bean
        // objects.
        this.mList = mList;
        this.bargainPrice = bargainPrice;
    }

    public OnCurrencyChangeListener getOnCurrencyChangeListener() {
        return onCurrencyChangeListener;
    }

    public void setOnCurrencyChangeListener(OnCurrencyChangeListener onCurrencyChangeListener) {
        this.onCurrencyChangeListener = onCurrencyChangeListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches child views only for a new row; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.holder_order_sure_goods, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.sure_order_iv_image);
            holder.priceView = convertView.findViewById(R.id.sure_order_tv_price);
            holder.goodsDetailsView = convertView.findViewById(R.id.sure_order_tv_goodsdetails);
            holder.goodsNumView = convertView.findViewById(R.id.sure_order_tv_goods_num);
            holder.rlGoodsView = convertView.findViewById(R.id.sure_order_rl_goods);
            holder.mTvCurrency = convertView.findViewById(R.id.tv_holder_order_sure_goods_currenty);
            holder.mTvEdit = convertView.findViewById(R.id.tv_holder_order_sure_goods_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean bean = mList.get(position);
        holder.goodsDetailsView.setText(bean.getGoods_name());
        //填充商品图片
        Glide.with(parent.getContext())
                .load(bean.getGoods_image_url())
                .into(holder.imageView);
        // A non-empty bargainPrice overrides every row, e.g. "9.90" shows ￥9.90 on all items;
        // otherwise each row shows its own goods_price.
        if (bargainPrice != null && !bargainPrice.equals("")) {
            holder.priceView.setText("￥" + bargainPrice);
        } else {
            holder.priceView.setText("￥" + bean.getGoods_price());
        }
        holder.goodsNumView.setText("x" + bean.getGoods_num());
        // The amount is shown with a minus sign, e.g. a use_direct_currency of 5.0 is inserted
        // into the resource string as "-5.0".
        holder.mTvCurrency.setText(StringFormatUtil.getString(mContext, R.string.goods_use_currenty, "-" + bean.getUse_direct_currency()));
        // A new listener is set on every bind, so a recycled view always edits the bean at its
        // current position.
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is seeded with the bean's available direct currency and its current
                // use amount.
                CurrencyDialog dialog = new CurrencyDialog(mContext, mList.get(position).getDirect_currency(), mList.get(position).getUse_direct_currency());
                dialog.setOnClickBottomListener(new CurrencyDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(final double inputText) {
                        // The comparison is exact double equality, e.g. current 5.0 and input 5.0
                        // skips the update and the callback.
                        if (onCurrencyChangeListener != null && inputText != mList.get(position).getUse_direct_currency()) {
                            mList.get(position).setUse_direct_currency(inputText);
                            onCurrencyChangeListener.onCurrencyChange();
                        }

                        // The dialog closes on confirm whether or not the value changed.
                        dialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();

            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the goods row id is handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.sure_order_rl_goods: // 商品详情
                intentOut();
                break;
        }
    }

    /**
     * 跳转商品详情
     */
    private void intentOut() {
        intent = new Intent(mContext, ProductDetailsActivity.class);
        // mContext must be an Activity, because the next line casts it to apply the transition
        // animation; the intent carries no extras.
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
    }

    private class ViewHolder {
        LinearLayout llItem;
        ImageView imageView; // 图片
        TextView priceView; // 价格
        TextView goodsDetailsView; // 商品详情
        TextView goodsNumView; // 商品数量
        MyListView giftList; // 赠品
        ConstraintLayout rlGoodsView; // 商品详情
        TextView mTvCurrency;
        TextView mTvEdit;
    }

    /**
     * Signals only that some row's use amount changed; no position or value is passed, so the
     * listener must read the list again.
     */
    public interface OnCurrencyChangeListener {
        void onCurrencyChange();
    }
}
