/*
 * Pairs a response code with the opened envelope's details held in Dataas.
 */
package com.soldevik.applibrary.api

data class OpenRedEnvelopeResp(
    val code: Int,
    val datas: Dataas
)
