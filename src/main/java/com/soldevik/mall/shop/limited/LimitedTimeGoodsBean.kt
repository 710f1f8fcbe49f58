/*
 * Carries one sale item's ids, name, image, original and sale price, stock and sold percentage,
 * all as nullable strings.
 */
package com.soldevik.mall.shop.limited

import java.io.Serializable

class LimitedTimeGoodsBean : Serializable {
    var miaosha_id: String? = null
    var goods_id: String? = null
    var goods_name: String? = null
    var goods_image: String? = null
    var goods_price: String? = null
    var miaosha_price: String? = null
    var miaosha_storage: String? = null
    var sale_percentage: String? = null
}
