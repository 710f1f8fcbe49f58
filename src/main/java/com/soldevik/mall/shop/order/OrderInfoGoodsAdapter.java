/*
 * Feeds order goods lines into a ListView-style list, one row per goods entry showing image, name,
 * price and quantity. It also builds a comma-joined string of the goods ids. Rows are recycled: a
 * fresh row creates a ViewHolder that stores itself as the view's tag, and every call then reads
 * the holder back from that tag.
 */
package com.soldevik.mall.shop.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldevik.mall.R;
import com.soldevik.mall.model.OrderInfo;

import java.util.List;

public class OrderInfoGoodsAdapter extends BaseAdapter {

    private List<OrderInfo.extend_order_goods> goods_list;
    private Context mContext;

    public OrderInfoGoodsAdapter(Context mContext, List<OrderInfo.extend_order_goods> goods_list) {
        this.goods_list = goods_list;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        return goods_list == null ? 0 : goods_list.size();
    }

    /**
     * Joins goods ids in list order with commas between them and none at the end; ids 12 and 40
     * give "12,40", and an empty list gives an empty string.
     */
    public String getGoodsID() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < goods_list.size(); i++) {
            if (i == goods_list.size() - 1) {
                buffer.append(goods_list.get(i).goods_id);
            } else {
                buffer.append(goods_list.get(i).goods_id + ",");
            }
        }
        return buffer.toString();
    }

    @Override
    public Object getItem(int position) {
        return goods_list == null ? null : goods_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.orderinfo_item, null);
            holder = new ViewHolder(convertView);
        }
        // Reading the tag works for both new and recycled rows, because the ViewHolder constructor
        // has already set it.
        holder = (ViewHolder) convertView.getTag();

        OrderInfo.extend_order_goods goods = goods_list.get(position);

        // Glide loads the image asynchronously into the possibly recycled ImageView.
        Glide.with(mContext).load(goods.goods_image).into(holder.iv_orderimg);
        holder.order_name.setText(goods.goods_name);
        holder.tv_orderprice.setText("￥" + goods.goods_price);
        // The quantity follows a prefix string taken from resources, so the label follows the
        // app's locale.
        holder.tv_goodsnum.setText(mContext.getString(R.string.order_reminder3) + goods.goods_num);

        return convertView;
    }

    class ViewHolder {
        ImageView iv_orderimg;
        TextView order_name;
        TextView tv_orderprice;
        TextView tv_goodsnum;

        public ViewHolder(View view) {
            iv_orderimg = view.findViewById(R.id.iv_orderimg);
            order_name = view.findViewById(R.id.order_name);
            tv_orderprice = view.findViewById(R.id.tv_orderprice);
            tv_goodsnum = view.findViewById(R.id.tv_goodsnum);
            view.setTag(this);
        }
    }

}
