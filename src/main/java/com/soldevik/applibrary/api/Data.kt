/*
 * Holds one red-envelope record; every field, amounts and times included, arrives as a String.
 */
package com.soldevik.applibrary.api

data class Data(
    val activity_id: String,
    val activity_title: String,
    val add_time: String,
    val amount: String,
    val id: String,
    val issue_time: String,
    val member_id: String,
    val member_name: String,
    val state: String,
    val state_desc: String,
    val type: String
)
