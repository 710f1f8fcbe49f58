/*
 * Key names for entries in MMKV stores. The data util classes pair each key with a store ID: login
 * and session keys go in one shared store, launcher keys in another, and member profile keys in a
 * store named after the current member ID.
 */
package com.garvenia.baselibrary.constant;

/**
 * @describe Mmkv存储文件常量-名称
 */
public interface AppDataConstant {

    /**
     * Read and written as an int by LauncherDataUtil, unlike the string-valued keys around it.
     */
    String FIRST_LOAD = "FirstLoad";

    String USERINFO = "UserInfo";

    /**
     * 欢迎图
     */
    String SPLASH = "SPLASH";

    /**
     * 欢迎图图片
     */
    String AD_DATA = "AD_DATA";
    /**
     * 欢迎图状态
     */
    String AD_STATUS = "AD_STATUS";

    /**
     * 新手介绍
     */
    String GUIDE = "GUIDE";
    String GUIDE_DATA = "GUIDE_DATA";
    String GUIDE_STATUS = "GUIDE_STATUS";

    /**
     * 登录保存
     */
    String SAVE_PASSWORD = "SavePassword";
    String SAVE_LOGIN_NAME = "LoginName";
    String SAVE_LOGIN_PWD = "LoginPwd";
    String IMSDK_APP_ID = "IMSdkAppID"; //im的id
    String IMSDK_USER_ID = "IMSdkUserID";//im的userID
    String IMSDK_USER_SIG = "IMSdkUserSig";//im的userSig
    String MEMBER_ID = "MemberId";//会员id
    String MEMBER_CODE = "MemberCode";//会员code
    String MEMBER_NAME = "MemberName"; //会员名
    String MEMBER_TRUE_NAME = "MemberTrueName"; //会员真实名
    String MERCH_STATUS = "MerchStatus";//是否统一商户
    String MEMBER_RANK = "MemberRank";
    String MEMBER_AUTH = "MemberAuth";
    String MEMBER_MARK = "MemberMark"; //用户类型（member=普通，agent=mcn，merch=商家）
    String MEMBER_AVATAR = "MemberAvatar"; //会员头像

    String SWITCH = "Switch";//用户切换模式
    String Token = "Token";//用户Token

    String LOGIN_STATUS = "LoginStatus";//是否登录

    String USER_PROTOCOL = "UserProtocol";
    /**
     * Holds a string set rather than a single string, and setCookie removes it when given null.
     */
    String Cookie = "Cookie";
}
