/*
 * Holds one goods entry for the flagship list; itemType is always -1, and GoodsFilterAdapter picks
 * the grid or linear layout from its own VIEW_TYPE instead.
 */
package com.soldevik.mall.shop

import com.chad.library.adapter.base.entity.MultiItemEntity

class FlagShipGoodsBean:MultiItemEntity{

    companion object {
        const val VIEW_TYPE_GRIDLAYOUT = 0
        const val VIEW_TYPE_LINEARLAYOUT = 1
    }


    override val itemType: Int
        get() = -1

    var goods_name: String? = null
    var goods_price: String? = null
    var goods_salenum: String? = null
    var goods_id: String? = null
    var goods_image_url: String? = null

}
