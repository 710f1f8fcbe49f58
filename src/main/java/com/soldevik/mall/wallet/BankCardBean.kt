package com.soldevik.mall.wallet

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * @Describe：提现账户（银行卡 / 支付宝账号）的实体类
 *
 * type is sent by the server ("1" bank card, "2" Alipay) and is the row type of BankCardAdapter.
 */
class BankCardBean : MultiItemEntity, Serializable {
    var id: String? = null
    var type: String? = null
    var number: String? = null
    var bankname: String? = null
    var realname: String? = null
    var alipay_number: String? = null

    override val itemType: Int
        get() = if (WithdrawTabRefreshFragment.LUNCHER_TYPE_ZHIFUBAO == type) 2 else 1
}
