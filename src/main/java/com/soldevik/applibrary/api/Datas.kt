/*
 * Carries a list of history strings, which itself may be null.
 */
package com.soldevik.applibrary.api

data class Datas(
    val history: List<String>?
)
