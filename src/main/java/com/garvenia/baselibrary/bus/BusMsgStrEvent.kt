/*
 * Event payload pairing an event name with an optional string message.
 */
package com.garvenia.baselibrary.bus

data class BusMsgStrEvent(val event:String,val msg: String?)
