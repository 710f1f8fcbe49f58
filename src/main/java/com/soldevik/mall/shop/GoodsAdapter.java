package com.soldevik.mall.shop;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.soldevik.applibrary.bean.GoodsBean;
import com.soldevik.mall.R;
import com.soldevik.mall.constant.ShopCartConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods lines of one store in the cart (inside a ShopCartAdapter row): pick box, picture, name,
 * price and the count with minus/plus. A count change is only asked for: the handler sends it to the
 * server (msg SETCART_NUMBER with cart_id and num) and the line shows the new count once the answer
 * is back (ShopCartAdapter.setNumber), so a refused count leaves the line as it was.
 */
public class GoodsAdapter extends BaseAdapter {

    public interface OnGoodsClick {
        /** A line was (un)picked; isPick tells whether every line of the store is now picked. */
        void OnSelectClickListener(int position, boolean isPick);

        void OnItemClickListener(String goods_id);

        /** The count of this cart line is about to change. */
        void OnCountChangeListener(String cartId);
    }

    private final Context mContext;
    private final Handler mHandler;
    private final List<GoodsBean> mGoodList;
    private final int mStorePosition;
    private OnGoodsClick mOnGoodsClick;

    public GoodsAdapter(Context context, Handler handler, List<GoodsBean> goodList, int storePosition) {
        this.mContext = context;
        this.mHandler = handler;
        this.mGoodList = goodList;
        this.mStorePosition = storePosition;
    }

    public void setOnGoodsClick(OnGoodsClick onGoodsClick) {
        this.mOnGoodsClick = onGoodsClick;
    }

    @Override
    public int getCount() {
        return mGoodList == null ? 0 : mGoodList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_cart_goods, null);
        }
        GoodsBean bean = mGoodList.get(position);
        ImageView pick = convertView.findViewById(R.id.iv_cart_goods_pick);
        pick.setImageResource(bean.ispick ? R.drawable.check_red_2 : R.drawable.check_red_1);
        Glide.with(mContext).load(bean.getGoods_image_url()).into((ImageView) convertView.findViewById(R.id.iv_cart_goods_img));
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_name)).setText(bean.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_price)).setText("￥" + bean.getGoods_price());
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_num)).setText(bean.getGoods_num());

        pick.setOnClickListener(v -> {
            bean.ispick = !bean.ispick;
            boolean all = true;
            for (GoodsBean g : mGoodList) {
                all &= g.ispick;
            }
            if (mOnGoodsClick != null) {
                mOnGoodsClick.OnSelectClickListener(mStorePosition, all);
            }
        });
        convertView.findViewById(R.id.tv_cart_goods_minus).setOnClickListener(v -> changeCount(bean, -1));
        convertView.findViewById(R.id.tv_cart_goods_plus).setOnClickListener(v -> changeCount(bean, 1));
        convertView.setOnClickListener(v -> {
            if (mOnGoodsClick != null) {
                mOnGoodsClick.OnItemClickListener(bean.getGoods_id());
            }
        });
        return convertView;
    }

    /** Asks for the count plus delta; the count never goes below 1. */
    private void changeCount(GoodsBean bean, int delta) {
        int num = Integer.parseInt(bean.getGoods_num()) + delta;
        if (num < 1) {
            ToastUtils.show("商品数量不能少于1件");
            return;
        }
        if (mOnGoodsClick != null) {
            mOnGoodsClick.OnCountChangeListener(bean.getCart_id());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", bean.getCart_id());
        map.put("num", String.valueOf(num));
        mHandler.sendMessage(mHandler.obtainMessage(ShopCartConstant.SETCART_NUMBER, map));
    }
}
