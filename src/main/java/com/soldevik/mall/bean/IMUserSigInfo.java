/*
 * Holds a UserSigBean payload in datas alongside a message string.
 */
package com.soldevik.mall.bean;

public class IMUserSigInfo {
    public UserSigBean datas;
    public String message;
}
