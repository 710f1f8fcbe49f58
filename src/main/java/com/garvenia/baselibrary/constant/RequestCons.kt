/*
 * Network constants: a timeout of 15, the error_code response field name, 403 for a lost login,
 * paging from page 1 in steps of 1 with 20 items per page, and upload reply keys.
 */
package com.garvenia.baselibrary.constant

/**
 * 网络状态相关常量
 */
object RequestCons {

    /**超时时间*/
    const val TIME_OUT = 15

    /**响应码_正常*/
    const val REQUEST_CODE_NAME = "error_code"

    /**响应码_身份验证失败*/
    const val RESPONSE_OUT_OF_LOGIN = 403

    /**Page_默认初始页数*/
    const val PAGE_INIT_INDEX = 1

    /**Page_默认添加页数*/
    const val PAGE_ADD_INDEX = 1

    /**Page_默认每页条目数量*/
    const val PAGE_SIZE = 20

    /**上传回调码*/
    const val IMAGE_URL = "url"

    const val IMAGE_MASSAGE = "msg"


}
