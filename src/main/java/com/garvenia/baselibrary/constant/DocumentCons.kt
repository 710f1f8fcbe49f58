/*
 * Document IDs, kept as strings, for the agreement, about, special, area and distribution texts.
 */
package com.garvenia.baselibrary.constant

object DocumentCons {

    //用户协议
    const val ID_USER_AGREEMENT = "1"
    //关于我们
    const val ID_ABOUT_US = "7"
    //特款
    const val ID_SPECIAL = "8"
    //区域联邦
    const val ID_AREA = "9"
    //分销规则
    const val ID_DISTRIBUTION = "10"

}
