/*
 * Empty entry point that does nothing when run.
 */
package com.soldevik.mall

object TestMain {

    @JvmStatic
    fun main(args: Array<String>){
    }
}
