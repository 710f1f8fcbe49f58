package com.soldevik.mall.truename

import com.soldevik.applibrary.bean.AreaBean

/**
 * What the certification screen starts from: the member's review state (-1 none sent, 0 under
 * review, 1 passed, 2 refused) and, for a new application, the default phone area code and the area
 * tree.
 */
class CertificationResBean {
    var state: Int = -1
    var code: CodeResBean = CodeResBean()
    var list: List<AreaBean> = ArrayList()
}
