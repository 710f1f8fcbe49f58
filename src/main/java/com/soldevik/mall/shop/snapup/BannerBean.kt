/*
 * Holds a banner's picture and picture URL, with a nested BannerBean as its content.
 */
package com.soldevik.mall.shop.snapup

class BannerBean {
    var adv_pic: String? = null
    var adv_pic_url: String? = null
    var adv_content: BannerBean? = null
}
