/*
 * Immutable value that pairs an event string with an optional message.
 */
package com.soldevik.activity.li.modle

data class BusMsgStrEvent(val event: String, val msg: String?) {

}
