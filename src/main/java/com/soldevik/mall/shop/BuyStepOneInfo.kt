package com.soldevik.mall.shop

import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.applibrary.bean.StoreBean
import com.soldevik.mall.model.AddressInfo

/**
 * The order quote of member_buy/buy_step1 as OrderBuyParse reads it: the hashes buy_step2 and
 * change_address send back, the delivery address, the platform vouchers, the store vouchers and the
 * goods per store. useCoupon is the platform voucher the member picked on the confirm screen.
 */
class BuyStepOneInfo {
    var vat_hash: String? = null
    var is_vat_deny: String? = null
    var freight_hash: String? = null
    var address_info: AddressInfo? = null
    var platform_voucher_list: MutableList<CouponBean> = mutableListOf()
    var store_voucher_list: MutableList<CouponResBean> = mutableListOf()
    var store_cart_list: MutableList<StoreBean>? = null
    var useCoupon: CouponBean? = null
}
