/*
 * Lists goods names as plain text rows for the report goods picker popup; it starts with no data
 * and gets its list through setList from the popup.
 */
package com.soldevik.mall.shop.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldevik.mall.R;

public class OrderInfoReportGoodsSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderInfoReportGoodsSelectAdapter() {
        super(R.layout.pop_goods_bill_detail_report_select_goods_cell, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content_text, item);
    }
}
