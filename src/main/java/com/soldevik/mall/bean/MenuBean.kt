/*
 * Holds one menu entry as a label, an icon and a visibility value, all nullable.
 */
package com.soldevik.mall.bean

data class MenuBean(var label: String?, var icon: Int?, var visibility: Int?)
