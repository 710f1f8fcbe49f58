/*
 * List adapter that fills each commission row from a CommissionUserBean: the amount with a
 * currency prefix, the description, and the time after a fixed label. BaseQuickAdapter calls
 * convert once for each bound item, passing a holder for the row layout given to the constructor.
 */
package com.soldevik.mall.distribution;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.utils.TimeStampsUtil;
import com.soldevik.mall.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommissionDetailsAdapter extends BaseQuickAdapter<CommissionUserBean, BaseViewHolder> {

    public CommissionDetailsAdapter(int layoutResId, @Nullable List<CommissionUserBean> data) {
        super(layoutResId, data);
    }

    /**
     * The three view ids must exist in that row layout. add_time is passed to
     * TimeStampsUtil.dateFormatSecond with the pattern yyyy-MM-dd HH:mm:ss.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CommissionUserBean modelBean) {
        ((TextView) baseViewHolder.getView(R.id.tv_holder_commission_details_amount)).setText("￥"+modelBean.getCommission());
        ((TextView) baseViewHolder.getView(R.id.tv_holder_commission_details_content)).setText(""+modelBean.getLog_desc());
        ((TextView) baseViewHolder.getView(R.id.tv_holder_commission_details_time)).setText("消费时间："+ TimeStampsUtil.Companion.dateFormatSecond("yyyy-MM-dd HH:mm:ss", modelBean.getAdd_time()));
    }
}
