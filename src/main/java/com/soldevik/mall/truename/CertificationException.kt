package com.soldevik.mall.truename

/**
 * Ends the certification start-up when the member already has an application: code is its state.
 */
class CertificationException(val code: Int, message: String) : Exception(message)
