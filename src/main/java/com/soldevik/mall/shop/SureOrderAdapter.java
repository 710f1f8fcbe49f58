/*
 * Renders the order-confirmation screen as one row per store. Each row shows the delivery mode,
 * address, total, postage, coupon, discount banner, a buyer message box and a nested list of that
 * store's goods. setStoreInfos stores the caller's list by reference, and the message box writes
 * edits back into each StoreBean, which is where getMessage later reads the content for each
 * store. Coupon taps post a PayCouponBus event, transport taps start TransportRefreshActivity for
 * a result on OrderSureActivity, and currency changes in a nested OrderGoodsAdapter reach the
 * activity through OnPriceChangeListener.
 */
package com.soldevik.mall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvenia.baselibrary.app.AppHelp;
import com.garvenia.baselibrary.utils.StringFormatUtil;
import com.soldevik.activity.li.PayCouponBus;
import com.soldevik.applibrary.bean.GoodsBean;
import com.soldevik.applibrary.bean.StoreBean;
import com.soldevik.mall.R;
import com.soldevik.mall.shop.order.OrderSureActivity;
import com.soldevik.mall.store.StoreHomeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SureOrderAdapter extends BaseAdapter {
    private List<StoreBean> mStoreList = new ArrayList<>();
    private OrderSureActivity mContext;
    /**
     * Passed to every nested OrderGoodsAdapter created in getView; setBargainPrice affects only
     * rows bound after the change.
     */
    private String bargainPrice;


    /**
     * Lets the activity recompute the order totals when a nested goods list reports a currency
     * change.
     */
    public interface OnPriceChangeListener {
        void onPriceChange();
    }

    private OnPriceChangeListener onPriceChangeListener;

    public OnPriceChangeListener getOnPriceChangeListener() {
        return onPriceChangeListener;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    public SureOrderAdapter(OrderSureActivity context, String bargainPrice) {
        mContext = context;
        this.bargainPrice = bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    /**
     * Builds one map per store. storeId is taken from the first goods item, so each store must
     * have at least one, and content falls back to an empty string when no message was typed.
     */
    public ArrayList<HashMap<String, String>> getMessage() {
        ArrayList<HashMap<String, String>> messageList = new ArrayList<>();
        for (int x = 0; x < mStoreList.size(); x++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("storeId", ((GoodsBean) mStoreList.get(x).getGoods_list().get(0)).getStore_id());
            map.put("content", mStoreList.get(x).getLeaveamessage() == null ? "" : mStoreList.get(x).getLeaveamessage());
            messageList.add(map);
        }
        return messageList;
    }

    /**
     * 店铺总数
     */
    @Override
    public int getCount() {
        return mStoreList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    /**
     * 每行的id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list without copying it and does not call notifyDataSetChanged itself.
     */
    public void setStoreInfos(List<StoreBean> list) {
        this.mStoreList = list;
    }

    @Override
    public View getView(int position, View Old, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag. Every field below is set again
        // because the recycled view still shows the previous store's values.
        if (Old == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.holder_sure_order_gift, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            Old = view;
        } else {
            holder = (ViewHolder) Old.getTag();
        }

        //        显示物流方式（快递或者自提）
        StoreBean storeBean = mStoreList.get(position);
        // An empty picktype and "0" both show express delivery; any other value shows self-pickup.
        if (TextUtils.isEmpty(storeBean.getPicktype())) {
            holder.mTvTransport.setText("快递");
        } else {
            if (storeBean.getPicktype().equals("0"))
                holder.mTvTransport.setText("快递");
            else
                holder.mTvTransport.setText("自提");
        }


        // With no physical address the tip shows head-office shipping; otherwise it shows that
        // address.
        if (TextUtils.isEmpty(storeBean.getPhy_address())) {
            holder.mTvTransportTip.setText("总部发货");
        } else {
            holder.mTvTransportTip.setText(storeBean.getPhy_address());
        }


        //显示商品总价
        holder.mTvStoreTotalPrice.setText(String.format("￥%s", getTotalPrice(storeBean).toString()));

        //        显示邮费
        if (mStoreList.get(position).getPostage() > 0.0d) {
            // Postage above 0 is printed after ￥ as is, so 8.0 shows ￥8.0; zero or less shows free
            // shipping.
            holder.mTvPostage.setText("￥" + mStoreList.get(position).getPostage());
        } else {
            holder.mTvPostage.setText("免运费");
        }

        //        店名
        holder.mTvStoreName.setText(storeBean.getStore_name());

        //跳到店铺首页
        holder.store_name_rl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, StoreHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("store_id", storeBean.getStore_id());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        //若该店铺无优惠券时隐藏优惠券标题
        if (mStoreList.get(position).getStoreVoucherList().isEmpty()) {
            // The coupon row is hidden when the store has no vouchers; otherwise it shows the
            // chosen voucher's description or the not-used text.
            holder.mLayoutCoupon.setVisibility(View.GONE);
        } else {
            holder.mLayoutCoupon.setVisibility(View.VISIBLE);
            if (mStoreList.get(position).getUseCoupon() != null) {
                holder.mTvStoreCoupon.setText(""+mStoreList.get(position).getUseCoupon().getVoucher_desc());
            } else {
                holder.mTvStoreCoupon.setText("暂不使用");
            }
            // The event carries the voucher list, this row's position and the index of the chosen
            // voucher, which is -1 when none is chosen and the list holds no null entry.
            holder.mTvStoreCoupon.setOnClickListener(v -> EventBus.getDefault().post(PayCouponBus.Companion.builder(mStoreList.get(position).getStoreVoucherList(),position,mStoreList.get(position).getStoreVoucherList().indexOf(mStoreList.get(position).getUseCoupon()))));
        }
        //设置满即减
        if (!TextUtils.isEmpty(storeBean.getDesc())) {
            // The banner is built as HTML with two font runs sized at 12dp in pixels: the first
            // run shows getPrice and the second shows getDiscount.
            int fontSize = AppHelp.INSTANCE.dip2px(mContext, 12);
            holder.mTvStoreDiscount.setText(StringFormatUtil.fromHtml(
                    String.format("<font color='#6D6D6D' size='%spx'>满即送-%s</font>"//灰
                            + "<font color='#DA2230' size='%spx'>： -￥%s</font>",//红
                            fontSize, storeBean.getPrice(), fontSize, storeBean.getDiscount())));
            holder.mTvStoreDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.mTvStoreDiscount.setVisibility(View.GONE);
        }

        //获取买家留言
        holder.mTvMsg.removeTextChangedListener(holder.mMsgWatcher);
        // The previous watcher was removed first, so setting this store's text is not written into
        // the store the recycled row showed before. The new watcher is kept in the holder so the
        // next rebind can remove it.
        holder.mTvMsg.setText(storeBean.getLeaveamessage());
        holder.mTvMsg.addTextChangedListener(holder.mMsgWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int since) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                storeBean.setLeaveamessage(s.toString());
            }
        });
        // Sends the row position, store id, physical store id and current pick type. The result
        // returns to OrderSureActivity under REQUEST_CODE_TRANSPORT.
        holder.mLayoutTransport.setOnClickListener(v -> {
            Intent transportIntent = new Intent(mContext, TransportRefreshActivity.class);
            transportIntent.putExtra("StorePosition", position);
            transportIntent.putExtra("StoreId", mStoreList.get(position).getStore_id());
            transportIntent.putExtra("Phy_id", mStoreList.get(position).getPhy_id());
            transportIntent.putExtra("Express", mStoreList.get(position).getPicktype());
            mContext.startActivityForResult(transportIntent, OrderSureActivity.REQUEST_CODE_TRANSPORT);
        });



        /**
         * 执行列表适配
         * */
        OrderGoodsAdapter mAdapter = new OrderGoodsAdapter(mContext, storeBean.getGoods_list(), bargainPrice);
        ViewHolder finalHolder = holder;
        // A new goods adapter is built on every bind. On a currency change the nested list
        // redraws; only when a listener is set is the activity notified and this row's total
        // re-read from storeBean.
        mAdapter.setOnCurrencyChangeListener(new OrderGoodsAdapter.OnCurrencyChangeListener() {
            @Override
            public void onCurrencyChange() {
                mAdapter.notifyDataSetChanged();
                if (onPriceChangeListener != null) {
                    onPriceChangeListener.onPriceChange();
                    finalHolder.mTvStoreTotalPrice.setText(String.format("￥%s", getTotalPrice(storeBean).toString()));
                }
            }
        });
        holder.buy_goods_lv.setAdapter(mAdapter);
        // Opens the product details for the goods item at the tapped index. The inner position
        // parameter shadows the row position.
        holder.buy_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("goods_id", ((GoodsBean) storeBean.getGoods_list().get(position)).getGoods_id());
                mContext.startActivity(intent);
            }
        });
        return Old;
    }


    /**
     * Reads the server's store_goods_total string. Empty or null gives 0.00, and a non-numeric
     * string makes the BigDecimal constructor throw NumberFormatException.
     */
    private BigDecimal getTotalPrice(StoreBean storeBean) {
        return new BigDecimal(TextUtils.isEmpty(storeBean.getStore_goods_total()) ? "0.00" : storeBean.getStore_goods_total());
    }

    /**
     * Caches the row's child views together with the current message watcher, which getView needs
     * in order to detach the old listener when the row is reused.
     */
    private class ViewHolder {
        private ListView buy_goods_lv;
        private RelativeLayout store_name_rl;
        private TextView mTvStoreCoupon, mTvStoreDiscount, mTvPostage, mTvStoreName, mTvStoreTotalPrice, mTvTransport, mTvTransportTip;
        private EditText mTvMsg;
        private TextWatcher mMsgWatcher;
        private LinearLayout mLayoutCoupon;
        private View mLayoutTransport;

        public ViewHolder(View view) {
            mTvStoreCoupon = view.findViewById(R.id.tv_holder_sure_order_store_coupon);

            mTvStoreDiscount = view.findViewById(R.id.tv_holder_sure_order_store_discount);
            mLayoutCoupon = view.findViewById(R.id.ll_holder_sure_order_coupon);
            mTvPostage = view.findViewById(R.id.tv_holder_sure_order_store_postage);
            mTvMsg = view.findViewById(R.id.et_eaveamessage);
            mTvStoreName = view.findViewById(R.id.store_name);
            mTvStoreTotalPrice = view.findViewById(R.id.store_goods_total);
            buy_goods_lv = view.findViewById(R.id.buy_goods_lv);
            store_name_rl = view.findViewById(R.id.store_name_rl);

            mTvTransport = view.findViewById(R.id.tv_holder_sure_order_transport);
            mTvTransportTip = view.findViewById(R.id.tv_holder_sure_order_transport_tip);
            mLayoutTransport = view.findViewById(R.id.cl_holder_sure_order_transport);
        }
    }
}
