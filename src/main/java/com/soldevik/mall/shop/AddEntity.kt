/*
 * Pairs an optional Uri with a row type, ITEM_TYPE_BODY (0) or ITEM_TYPE_ADD (1), which a
 * multi-item list reads through itemType.
 */
package com.soldevik.mall.shop

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class AddEntity(type: Int, uri: Uri?): MultiItemEntity{

    companion object{
        const val ITEM_TYPE_BODY = 0
        const val ITEM_TYPE_ADD = 1

    }
    var mType: Int = 0
    var uri: Uri? = null

    init {
        this.mType = type
        this.uri = uri

    }

    override val itemType: Int
        get() = mType

}
