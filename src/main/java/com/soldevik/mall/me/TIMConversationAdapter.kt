/*
 * Binds each IM conversation into one row showing a preview of the last message, the face image,
 * the display name and the last message time. The preview is picked from the last message's
 * element type, and unmatched types get a generic label. BaseQuickAdapter calls convert for each
 * visible row.
 */
package com.soldevik.mall.me

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMConversation
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R

class TIMConversationAdapter(layoutResId: Int, data: MutableList<V2TIMConversation>) :
    BaseQuickAdapter<V2TIMConversation, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, bean: V2TIMConversation) {

        // A conversation with no last message gives a null type, which falls into the else branch
        // and shows "[消息]".
        when (bean.lastMessage?.elemType) {
            // 文本消息
            1 -> {
                baseViewHolder.getView<TextView>(R.id.tv_holder_conversation_desc).text = bean.lastMessage.textElem.text
            }

            // 图片消息
            3 -> {
                baseViewHolder.getView<TextView>(R.id.tv_holder_conversation_desc).text = "[图片]"
            }

            // 语音消息
            4 -> {
                baseViewHolder.getView<TextView>(R.id.tv_holder_conversation_desc).text = "[语音]"
            }

            else -> {
                baseViewHolder.getView<TextView>(R.id.tv_holder_conversation_desc).text = "[消息]"
            }
        }

        AppGlideImageLoader.instance.load(context, bean.getFaceUrl(), baseViewHolder.getView<ImageView>(R.id.iv_holder_conversation))
        baseViewHolder.getView<TextView>(R.id.tv_holder_conversation_name).text = bean.showName
        // The time uses the last message's timestamp and is left empty when there is no last
        // message, so rows reused from recycled holders do not keep an old time.
        baseViewHolder.getView<TextView>(R.id.tv_holder_conversation_time).text =
            bean.lastMessage?.let { TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", it.timestamp) } ?: ""
    }
}
