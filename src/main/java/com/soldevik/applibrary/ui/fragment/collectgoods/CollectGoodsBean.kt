package com.soldevik.applibrary.ui.fragment.collectgoods

/**
 * 收藏的商品: one row of member_favorites/favorites_list with fav_type=goods.
 */
class CollectGoodsBean {
    var fav_id: String? = null
    var goods_id: String? = null
    var goods_name: String? = null
    var goods_price: String? = null
    var goods_image_url: String? = null
    var store_name: String? = null
}
