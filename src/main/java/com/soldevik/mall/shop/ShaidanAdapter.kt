/*
 * Grid adapter for the review photos, holding the activity's list so changes show once the
 * activity notifies it. Both item types use the same cell layout. Only image entries get their URI
 * loaded, so the add entry keeps the layout's default look.
 */
package com.soldevik.mall.shop

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class ShaidanAdapter(list:MutableList<AddEntity>): BaseMultiItemQuickAdapter<AddEntity, BaseViewHolder>(list) {

    /**
     * Both item types map to holder_shaidan_img, and the cell's image view is also registered for
     * child clicks.
     */
    init {
        //添加图片布局
        addItemType(AddEntity.ITEM_TYPE_BODY, R.layout.holder_shaidan_img)
        //添加子view点击事件
        addChildClickViewIds(R.id.iv_holder_shaidan)
        //添加加号布局
        addItemType(AddEntity.ITEM_TYPE_ADD, R.layout.holder_shaidan_img)
    }

    override fun convert(holder: BaseViewHolder, item: AddEntity) {
        // The add cell is skipped, and an image entry with a null URI leaves the cell as the
        // layout draws it.
        if (holder.itemViewType != AddEntity.ITEM_TYPE_ADD) {
            item.uri?.let { AppGlideImageLoader.instance.load(context, it, holder.getView<ImageView>(R.id.iv_holder_shaidan)) }
        }
    }
}
