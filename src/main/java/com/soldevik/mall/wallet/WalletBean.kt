/*
 * Holds one ledger entry as nullable strings filled by JSON parsing; amounts and time stay text
 * until the adapter reads them.
 */
package com.soldevik.mall.wallet

/**
 * @Describe：钱包列表的实体类
 */
class WalletBean {

    var lg_add_time:String?=null
    var lg_av_amount:String?=null
    var lg_type:String?=null
    var lg_freeze_amount:String?=null
    var lg_desc:String?=null
}
