/*
 * Binds commission records into rows of a layout the caller chooses. Each row shows the amount
 * with a yuan sign, the log description, and the add time formatted to seconds under a
 * consumption-time label.
 */
package com.soldevik.mall.shop.cart;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.utils.TimeStampsUtil;
import com.soldevik.mall.R;
import com.soldevik.mall.distribution.CommissionUserBean;

import java.util.List;

public class LikeGoodsAdapter2 extends BaseQuickAdapter<CommissionUserBean, BaseViewHolder> {


    public LikeGoodsAdapter2(int layoutResId, List<CommissionUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionUserBean item) {
        TextView mTvHolderCommissionDetailsAmount = helper.getView(R.id.tv_holder_commission_details_amount);
        TextView mTvHolderCommissionDetailsContent = helper.getView(R.id.tv_holder_commission_details_content);
        TextView mTvHolderCommissionDetailsTime = helper.getView(R.id.tv_holder_commission_details_time);

        mTvHolderCommissionDetailsAmount.setText("￥" + item.getCommission());
        // Appending an empty string turns the description into text even if it is not a String,
        // and a null value shows as the word null.
        mTvHolderCommissionDetailsContent.setText(item.getLog_desc() + "");
        mTvHolderCommissionDetailsTime.setText("消费时间：" + TimeStampsUtil.Companion.dateFormatSecond("yyyy-MM-dd HH:mm:ss", item.getAdd_time()));
    }
}
