/*
 * Holds one points withdrawal record, with fields for member, admin, points amount, status, remark
 * and times, every one kept as a string.
 */
package com.soldevik.applibrary.bean

data class PointWithDrawListResp(
    val admin_id: String,
    val admin_name: String,
    val admin_time: String,
    val createtime: String,
    val id: String,
    val member_id: String,
    val member_name: String,
    val points_num: String,
    val remark: String,
    val status: String
)
