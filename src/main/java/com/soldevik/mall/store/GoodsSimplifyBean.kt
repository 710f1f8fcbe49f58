/*
 * Holds a goods entry's id, name, image, image URL and price, each a nullable string.
 */
package com.soldevik.mall.store

class GoodsSimplifyBean {
    var goods_id: String? = null
    var goods_name: String? = null
    var goods_image: String? = null
    var goods_image_url: String? = null
    var goods_price: String? = null
}
