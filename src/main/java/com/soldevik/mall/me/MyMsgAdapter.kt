/*
 * Binds MsgBean rows to one layout, type 0, showing the sender name, body and formatted time. An
 * unread dot appears unless message_open is "1", and MsgRefreshActivity rebinds a row after
 * marking it read.
 */
package com.soldevik.mall.me

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R

class MyMsgAdapter(data: MutableList<MsgBean>) : BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.holder_my_msg)
    }

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        when (holder.itemViewType) {
            0 -> {
                // Only the exact string "1" hides the dot, so null or any other value shows it.
                if ("1" == item.message_open) {
                    holder.getView<View>(R.id.v_holder_my_msg_tip).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.v_holder_my_msg_tip).visibility = View.VISIBLE
                }

                holder.getView<TextView>(R.id.tv_holder_my_msg_title).text = item.from_member_name

                holder.getView<TextView>(R.id.tv_holder_my_msg_content).text = item.message_body

                // A null message_time throws at `!!`, and a non-numeric one throws
                // NumberFormatException from toLong.
                holder.getView<TextView>(R.id.tv_holder_my_msg_time).text =
                    TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", item.message_time!!.toLong())
            }
        }
    }
}
