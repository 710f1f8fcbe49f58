/*
 * Holds one points record's time, description and amount as nullable strings.
 */
package com.soldevik.mall.me

class PointBean {
    var pl_addtime: String? = null
    var pl_desc: String? = null
    var pl_points: String? = null
}
