package com.garvenia.baselibrary.constant

object PaymentCons {

    //type值  立即支付 传 0 购物车支付 传1
    const val PAY_NOW_TYPE = "0"
    const val PAY_SHOPCART_TYPE = "1"

    //订单投诉的各个状态 99=撤销完成  10=新投诉  20=申诉中   30=对话中   40=仲裁中
    const val SUCCESS = 99

    const val NEW_COMPLAIN = 10

    const val PENDING_APPEAL = 20

    const val DIALOGUEING = 30

    const val PENDING_ARBITRATION = 40

}
