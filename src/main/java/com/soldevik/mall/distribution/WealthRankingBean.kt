/*
 * Holds one ranking row as nullable strings, defaulting to null, filled by AppJsonUtil from the
 * response's list field.
 */
package com.soldevik.mall.distribution

class WealthRankingBean {
    var avator: String? = null
    var buy_count: String? = null
    var commission: String? = null
    var member_avatar: String? = null
    var member_id: String? = null
    var member_name: String? = null
    var nickname: String? = null
    var parent_name: String? = null
}
