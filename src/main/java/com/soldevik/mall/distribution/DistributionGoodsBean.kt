/*
 * Holds one goods line of a distribution order, with every field a nullable string.
 */
package com.soldevik.mall.distribution

class DistributionGoodsBean {
    var goods_image: String? = null
    var goods_num: String? = null
    var goods_price: String? = null
    var goods_name: String? = null

}
