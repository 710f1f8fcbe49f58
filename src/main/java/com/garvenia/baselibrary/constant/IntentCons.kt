/*
 * Groups Intent extra keys by screen area, and each key's value equals its own name, so no two
 * keys in any group share a value.
 */
package com.garvenia.baselibrary.constant

/**
 * IntentKey常量类
 */
object IntentCons {

    /**
     * Keys for verification code sends, identity review, guide pages and password changes.
     */
    object Core {
        /**最后一次发送验证码的时间*/
        const val IT_CODE_LAST_TIME = "IT_CODE_LAST_TIME"
        /**发送验证码的类型---其实是指忘记密码还是修改密码*/
        const val IT_TYPE_SEND_CODE = "IT_TYPE_SEND_CODE"
        /**审核的标识*/
        const val IT_TYPE_VERIFY_IDENTIDY = "IT_TYPE_VERIFY_IDENTIDY"
        /**用于传递是否显示guidePage进入的按钮*/
        const val IT_GUIDE_SHOW_BUTTON   = "IT_GUIDE_SHOW_BUTTON"
        /**传递每一个引导图的引用*/
        const val IT_GUIDE_IMAGE_PATH    = "IT_GUIDE_IMAGE_PATH"
        /**change pwd*/
        const val IT_CHANGE_PASSWORD    = "IT_CHANGE_PASSWORD"
    }

    object MemberCenter {
        const val EXAMINE_TYPE = "EXAMINE_TYPE" //审核状态
    }

    /**
     * Keys carried when opening a notice screen.
     */
    object Notic {
        /** 跳转携带值*/
        const val IT_NOTIC_ID            = "IT_NOTIC_ID"
        const val IT_NOTIC_IS_OPEN       = "IT_NOTIC_IS_OPEN"

        /**
         * These four keys carry a notice's time, title, content and type alongside its ID.
         */
        const val IT_NOTIC_TIME          = "IT_NOTIC_TIME"
        const val IT_NOTIC_TITLE         = "IT_NOTIC_TITLE"
        const val IT_NOTIC_CONTENT       = "IT_NOTIC_CONTENT"
        const val IT_NOTIC_TYPE          = "IT_NOTIC_TYPE"
    }

    /**支付页*/
    object Payment {
        /**
         * Keys carrying a goods item's link, ID, image, name and both prices into the payment
         * page.
         */
        const val IT_GOODS_URL           = "IT_GOODS_URL"
        const val IT_GOODS_ID            = "IT_GOODS_ID"
        const val IT_GOODS_IMAGE_URL     = "IT_GOODS_IMAGE_URL"
        const val IT_GOODS_NAME          = "IT_GOODS_NAME"
        const val IT_GOODS_PRICE_MARKET  = "IT_GOODS_PRICE_MARKET"
        const val IT_GOODS_PRICE_DISCOUNT= "IT_GOODS_PRICE_DISCOUNT"

        /**
         * Key for the complaint ID passed to the payment page.
         */
        const val IT_PAYMENT_COMPLAIN_ID   = "IT_PAYMENT_COMPLAIN_ID"
    }
}
