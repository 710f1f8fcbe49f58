/*
 * Result of opening a red envelope; every field is nullable, so absent values stay null.
 */
package com.soldevik.applibrary.api

data class Dataas(
    val error: String? = null,
    var ok: Int? = null,
    var msg: String? = null,
    var red_packet_type: String? = null
) {
    override fun toString(): String {
        return "Datas(error=$error, ok=$ok, msg=$msg, red_packet_type=$red_packet_type)"
    }
}
