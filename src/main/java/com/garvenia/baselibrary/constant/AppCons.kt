package com.garvenia.baselibrary.constant

object AppCons {

    /**
     * MASSAGE_IS_OPEN is a show flag, not a notice type, though it shares 1 with SYSTEM_NOTIC.
     */
    object Notic {
        //系统广播
        const val LOCAL_NOTIC = 0
        //系统公告
        const val SYSTEM_NOTIC = 1
        //平台公告
        const val ANNOUNCEMENT_NOTIC = 2
        //是否显示 1显示 2不显示
        const val MASSAGE_IS_OPEN = 1
    }

    object OrderStatus {
        const val ORDER_UNPAID = 10//等待付款
        const val ORDER_NOT_SHIPPED =20//等待发货
        const val ORDER_UNRECEIVED =30//未签收
        /**
         * Cancelled is 0, below every other status; the others rise by 10 as an order moves
         * forward.
         */
        const val ORDER_CACLE = 0  //取消   后台服务返回
        const val ORDER_RECEIVED =40 //已签收
    }
    object Security {
        const val SEND_CODE_PHONE = "mobile"//手机号发送验证码
        const val SEND_CODE_EMAIL = "email"//邮箱发送验证码
        const val CHANGE_PHONE = "modify_mobile"//修改手机号
        const val CHANGE_EMAIL = "modify_email"//修改邮箱
        const val CHANGE_PASSWORD = "modify_pwd"//修改密码
        const val CHANGE_PAY_PASSWORD = "modify_paypwd"//修改交易密码

    }

    object Voucher {

        //已使用
        const val USED = 2
        //未使用
        const val UNUSED = 1
        //已过期
        const val EXPIRED = 3
        //已失效
        const val RETRACTED = 4

    }

    /**
     * REPORT_SUCCESS and REPORT_PROCESSED share the value 2, so a status of 2 matches both names;
     * 0 means all.
     */
    object Report {

        //未处理
        const val REPORT_UNTREATED = 1
        //处理成功
        const val REPORT_SUCCESS = 2
        //已处理
        const val REPORT_PROCESSED = 2
        //所有
        const val REPORT_ALL = 0
    }

    object PromotionOrder {

        //直推玩家订单
        const val ORDER_DIRECT = 1
        //间推玩家订单
        const val ORDER_SECONDARY = 2
        //推荐间推玩家
        const val ORDER_THREE = 3
    }

    object User {
        // 1 是店主 2不是店主
        const val USER_IS_SHOPKEEPER = 1
        //审核状态 1成功，2待审核 ，3失败
        const val EXAMINE_TYPE_SUC = 1
        const val EXAMINE_TYPE_WAIT = 2
        const val EXAMINE_TYPE_FAIL = 3

    }


}
