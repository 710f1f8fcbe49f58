package com.soldevik.applibrary.ui.activity.login

/**
 * datas.member_info of member_index/index, as stored by AppDataUtil.login after a login.
 */
class LoginData {
    var member_id: String? = null
    var user_name: String? = null
    var avator: String? = null
    var code: String? = null
    var protocol: String? = null
    var member_mark: String? = null
    var member_rank: String? = null
    var to_examine: String? = null
    var member_truename: String? = null
}
