package com.soldevik.applibrary.bean;

/**
 * Typed answer of RetrofitInterfaces.sendSmsCode (member_security/send_auth_code). That method has
 * no caller, so no field of the answer is read.
 */
public class SendSmsCodeResp {
}
