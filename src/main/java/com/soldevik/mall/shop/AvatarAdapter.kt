/*
 * Fills each list row's avatar ImageView from the bean's avatar URL through the shared Glide image
 * loader.
 */
package com.soldevik.mall.shop

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class AvatarAdapter(layoutResId: Int, data: MutableList<AvatarBean>?) :
        BaseQuickAdapter<AvatarBean, BaseViewHolder>(layoutResId,data) {

    override fun convert(holder: BaseViewHolder, bean: AvatarBean) {
        val avatar = bean.avatar
        // A null avatar skips the load and leaves the ImageView as it is; member_avatar is not
        // used.
        if (avatar != null) {
            AppGlideImageLoader.instance.load(context, avatar,holder.getView<ImageView>(R.id.iv_holder_avatar))
        }
    }
}
