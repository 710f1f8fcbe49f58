package com.soldevik.mall.truename

/**
 * The file_path answers of the three ID photo uploads, sent with the application.
 */
class MemberAuthFileResBean {
    var frontOfIDCard: String = ""
    var backOfIDCard: String = ""
    var holdAnIDCard: String = ""
}
