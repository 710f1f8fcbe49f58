/*
 * Backs a shopping cart list with one row per store, each row holding a nested GoodsAdapter for
 * that store's goods. Selection lives in the ispick flags of the store and goods beans.
 * Select-all, per-store toggles and quantity updates all end in getTotalPrice, which posts a
 * TOTAL_PRICE message with price, count and an all-selected flag to the handler. A quantity change
 * takes two steps: OnCountChangeListener records the cart id, then setNumber writes the new values
 * onto that item. getSelectGoodsId turns the picked items into a delimited string.
 */
package com.soldevik.mall.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldevik.activity.StoreDetailsActivity;
import com.soldevik.applibrary.bean.CartListBean;
import com.soldevik.applibrary.bean.GoodsBean;
import com.soldevik.applibrary.bean.StoreGoodsBean;
import com.soldevik.mall.R;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.view.MyListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends BaseAdapter implements GoodsAdapter.OnGoodsClick {

    private Context mContext;
    private List<CartListBean> mList;
    /**
     * Cart id from the most recent OnCountChangeListener call, read by setNumber to find the item
     * to update.
     */
    private String mGoodsId;
    /**
     * Receives TOTAL_PRICE messages and is also handed to each row's GoodsAdapter.
     */
    private Handler mHandler;

    public ShopCartAdapter(Context context, List<CartListBean> objects, Handler handler) {
        this.mContext = context;
        this.mList = objects;
        this.mHandler = handler;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<CartListBean> newList) {
        // On null or empty input the current list is cleared in place, so a caller holding that
        // same list object sees it emptied; otherwise the reference is swapped.
        if (newList == null || newList.size() == 0) {
            if (mList != null) {
                mList.clear();
            }
            notifyDataSetInvalidated();
        } else {
            mList = newList;
            notifyDataSetChanged();
        }
    }


    /**
     * 全选
     */
    public void selectAllGoodsPick(boolean pick) {
        if (mList != null && mList.size() != 0) {
            // Each store goes through the private overload, so every store triggers its own notify
            // and total recalculation.
            for (int i = 0; i < mList.size(); i++) {
                selectStoreAllGoodsPick(i, pick);
            }
        }
    }


    /**
     * 全选店铺下所有选项
     */
    public void selectStoreAllGoodsPick(int position) {
        // Toggles: the new state is the inverse of the store's current flag, applied to the store
        // and all its goods.
        selectStoreAllGoodsPick(position, !mList.get(position).ispick);
    }


    /**
     * 全选店铺下所有选项
     */
    private void selectStoreAllGoodsPick(int position, boolean pick) {
        CartListBean bean = mList.get(position);
        bean.ispick = pick;
        // Every StoreGoodsBean group of the store is changed, although getView shows only the
        // first group.
        for (final StoreGoodsBean storeGoodsBean : bean.getGoods()) {
            for (GoodsBean goodsBean : storeGoodsBean.getGoodList()) {
                goodsBean.ispick = pick;
            }
        }
        notifyDataSetChanged();
        getTotalPrice();
    }


    /**
     * 选中商家
     */
    public void pickStore(int position, boolean ispick) {
        // Only the store flag changes; its goods keep their own flags.
        mList.get(position).ispick = ispick;
        notifyDataSetChanged();
        getTotalPrice();
    }


    public void getTotalPrice() {
        // Rounding happens after each addition: picked sums "12.50" and "3.333" give 12.50, then
        // 15.833, which is rounded half-even to 15.83, with num = 2.
        BigDecimal bgmerprice = new BigDecimal(0);
        int num = 0;
        boolean isall = true;
        for (CartListBean bean : mList) {
            // An unpicked store makes isall false even when all its goods are picked.
            if (!bean.ispick) {
                isall = false;
            }
            for (StoreGoodsBean sgb : bean.getGoods()) {
                for (GoodsBean gb : sgb.getGoodList()) {
                    // all selected only while every store and every goods item is picked
                    isall &= gb.ispick;
                    if (gb.ispick) {
                        bgmerprice = bgmerprice.add(new BigDecimal(gb.getGoods_sum())).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                        num++;
                    }
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        // Price is sent as a float, and num counts picked goods lines, not their quantities.
        map.put("price", bgmerprice.floatValue());
        map.put("num", num);
        map.put("isall", isall);
        mHandler.sendMessage(mHandler.obtainMessage(ShopCartConstant.TOTAL_PRICE, map));
    }


    public void setNumber(Map<String, String> map) {
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.get(i).getGoods().size(); j++) {
                // Every goods item's cart_id is compared with mGoodsId, the last value given to
                // OnCountChangeListener. A null mGoodsId matches nothing.
                for (GoodsBean gb : mList.get(i).getGoods().get(j).getGoodList()) {
                    if (gb.getCart_id().equals(mGoodsId)) {
                        // The map is expected to carry "quantity", "goods_price" and
                        // "total_price", which overwrite the item's number, unit price and line
                        // sum.
                        gb.setGoods_num(map.get("quantity"));
                        gb.setGoods_price(map.get("goods_price"));
                        gb.setGoods_sum(map.get("total_price"));
                    }
                }
            }
        }
        notifyDataSetChanged();
        getTotalPrice();
    }


    /**
     * 获取选中商品ids
     */
    public String getSelectGoodsId(boolean isNum) {
        StringBuilder sb = new StringBuilder();
        for (CartListBean bean : mList) {
            for (StoreGoodsBean sgb : bean.getGoods()) {
                for (GoodsBean gb : sgb.getGoodList()) {
                    if (gb.ispick) {
                        // With isNum the output is "cartId|num" pairs joined by commas; without
                        // it, cart ids joined by "|". Example: picked ids 5 (qty 2) and 7 (qty 1)
                        // give "5|2,7|1" or "5|7" once the trailing separator is dropped.
                        if (isNum) {// 拼接商品数量
                            sb.append(gb.getCart_id());
                            sb.append("|");
                            sb.append(gb.getGoods_num());
                            sb.append(",");
                        } else {
                            sb.append(gb.getCart_id());
                            sb.append("|");
                        }
                    }
                }
            }
        }
        String select_buy_goods_ids = sb.toString();
        if (select_buy_goods_ids.length() > 0)
            return select_buy_goods_ids.substring(0, select_buy_goods_ids.length() - 1);
        // No picked goods yields null rather than an empty string.
        return null;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingCartHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_shoppingcart, null);
            holder = new ShoppingCartHolder(convertView);
        }
        holder = (ShoppingCartHolder) convertView.getTag();

        CartListBean bean = mList.get(position);

        holder.iv_pick.setImageResource(bean.ispick ? R.drawable.check_red_2 : R.drawable.check_red_1);
        holder.tv_storename.setText(bean.getStore().getStore_name());

        // A new GoodsAdapter is built on every bind from the first goods group only; the row
        // position is passed so its callbacks can report which store they belong to.
        GoodsAdapter adapter = new GoodsAdapter(mContext, mHandler, bean.getGoods().get(0).getGoodList(), position);
        adapter.setOnGoodsClick(this);
        holder.lv_goods.setAdapter(adapter);

        holder.ll_tostore.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, StoreDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("store_id",bean.getStore().getStore_id());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        // The captured position makes the store's checkbox toggle that store and all its goods.
        holder.iv_pick.setOnClickListener(v ->  selectStoreAllGoodsPick(position));

        return convertView;
    }


    @Override
    public void OnSelectClickListener(int position, boolean isPick) {
        // Called by a row's GoodsAdapter with the store position it was built for.
        pickStore(position, isPick);
    }


    @Override
    public void OnItemClickListener(String goods_id) {
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        intent.putExtra("goods_id", goods_id);
        mContext.startActivity(intent);
    }


    @Override
    public void OnCountChangeListener(String cartId) {
        // Only records the id; the actual values are applied later by setNumber.
        mGoodsId = cartId;
    }


    class ShoppingCartHolder {
        ImageView iv_pick;      // 选择商店下所有商品
        TextView tv_storename;  // 店铺名称
        LinearLayout ll_tostore;// 跳转至店铺
        MyListView lv_goods;    // 商品

        public ShoppingCartHolder(View itemview) {
            iv_pick = itemview.findViewById(R.id.iv_pick);
            tv_storename = itemview.findViewById(R.id.tv_storename);
            ll_tostore = itemview.findViewById(R.id.ll_tostore);
            lv_goods = itemview.findViewById(R.id.lv_goods);
            itemview.setTag(this);
        }
    }
}
