package com.soldevik.mall.bean;

/**
 * The member's IM credentials (im/getIMUserSig: datas): the IM app id, the member's IM user id and
 * its signature.
 */
public class UserSigBean {
    private String sdkAppID;
    private String identifier;
    private String userSig;

    public String getSdkAppID() {
        return sdkAppID;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUserSig() {
        return userSig;
    }
}
