/*
 * Event payload pairing an event name string with two integer values.
 */
package com.garvenia.baselibrary.bus

data class BusMsgIntEvent(val event:String,val msg: Int,val what:Int)
