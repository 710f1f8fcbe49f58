package com.soldevik.applibrary.ui.fragment.collectstore

/**
 * 收藏的店铺: one row of member_favorites/favorites_list with fav_type=store.
 */
class CollectStoreBean {
    var fav_id: String? = null
    var store_id: String? = null
    var store_name: String? = null
    var store_avatar: String? = null
    var store_collect: String? = null
    var goods_count: String? = null
}
