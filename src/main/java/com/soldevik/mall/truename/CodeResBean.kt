package com.soldevik.mall.truename

/**
 * One phone area code of index/getAreaCode (datas.list[]), e.g. "+86".
 */
class CodeResBean {
    var area_code: String = ""
}
