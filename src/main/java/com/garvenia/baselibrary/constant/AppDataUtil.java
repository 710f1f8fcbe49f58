/*
 * Persists session and member data in MMKV across two kinds of store. A shared store holds the
 * token, member ID, switch mode, login flag, saved credentials and cookies. A per-member store,
 * whose ID is the current member ID, holds the profile fields. Per-member reads and writes first
 * look up the member ID in the shared store, so login must write that ID before the profile
 * fields, and loginOut must read it before blanking it. A null or empty member ID falls back to a
 * fixed tourist store ID that MemberDataUtil also uses.
 */
package com.garvenia.baselibrary.constant;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.garvenia.baselibrary.bean.MessageEvent;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 统一的APP---Mmkv文件
 */
public class AppDataUtil {

    private static final String TAG = "AppDataUtil";
    private static final String Tourist = "3yl0gmv95d";
    private static final String SIGN = "inf4bwmdyy";

    /**
     * Maps a null or empty name to the tourist store, so per-member calls made while no member ID
     * is stored all share that one store.
     */
    public static MMKV getMMKV(String name) {
        name = TextUtils.isEmpty(name) ? Tourist : name;
        return MMKV.mmkvWithID(name);
    }

    //获取用户id
    public static String getMemberId() {
        return getMMKV(SIGN).decodeString(AppDataConstant.MEMBER_ID);
    }

    //设置用户id
    public static void setMemberId(String id) {
        getMMKV(SIGN).encode(AppDataConstant.MEMBER_ID, id);
    }

    /**
     * 切换
     */
    public static String getSwitch() {
        return getMMKV(SIGN).decodeString(AppDataConstant.SWITCH);
    }

    public static void setSwitch(String id) {
        getMMKV(SIGN).encode(AppDataConstant.SWITCH, id);
    }

    /**
     * 用户Token
     */
    public static String getToken() {
        // Defaults to "" when no token has been stored.
        return getMMKV(SIGN).decodeString(AppDataConstant.Token, "");
    }

    public static void setToken(String id) {
        getMMKV(SIGN).encode(AppDataConstant.Token, id);
    }

    /**
     * 获取当前im的配置
     */
    public static String getTIMSdkAppID() {
        return getMMKV(SIGN).decodeString(AppDataConstant.IMSDK_APP_ID);
    }

    /**
     * 配置im
     */
    public static void setIMConfig(String imSdkAppID, String imSdkUserID, String imSdkUserSig) {
        //im的appid
        getMMKV(SIGN).encode(AppDataConstant.IMSDK_APP_ID, imSdkAppID);
        //保存当前会员对应的im信息
        MMKV mmkv = getMMKV(AppDataUtil.getMemberId());
        // The user ID and signature go to the store of whichever member ID is current, so calling
        // this before a member ID is saved puts them in the tourist store.
        mmkv.encode(AppDataConstant.IMSDK_USER_ID, imSdkUserID);
        mmkv.encode(AppDataConstant.IMSDK_USER_SIG, imSdkUserSig);
    }

    /**
     * 会员编码
     */
    public static String getMemberCode() {
        return getMMKV(getMemberId()).decodeString(AppDataConstant.MEMBER_CODE);
    }

    public static void setMemberCode(String value) {
        getMMKV(getMemberId()).encode(AppDataConstant.MEMBER_CODE, value);

    }

    public static String getLoginName() {
        return getMMKV(SIGN).decodeString(AppDataConstant.SAVE_LOGIN_NAME);
    }

    public static String getLoginPwd() {
        return getMMKV(SIGN).decodeString(AppDataConstant.SAVE_LOGIN_PWD);
    }

    /**
     * 保存登录账号和密码
     */
    public static void saveLoginData(String loginName, String loginPwd) {
        getMMKV(SIGN).encode(AppDataConstant.SAVE_LOGIN_NAME, loginName);
        getMMKV(SIGN).encode(AppDataConstant.SAVE_LOGIN_PWD, loginPwd);
    }


    /**
     * 是否登录成功
     */
    public static boolean getLoginStatus() {
        return getMMKV(SIGN).decodeBool(AppDataConstant.LOGIN_STATUS, false);
    }

    public static void setLoginStatus(boolean value) {
        getMMKV(SIGN).encode(AppDataConstant.LOGIN_STATUS, value);

    }
    /**
     * 用户身份
     */
    public static String getMemberMark() {
        return getMMKV(getMemberId()).decodeString(AppDataConstant.MEMBER_MARK);
    }


    /**
     * 存储-接口的cookie数据
     *
     * @param cookie
     */
    public static void setCookie(Set<String> cookie) {
        // Null removes the entry instead of being encoded, so getCookie then behaves as if no
        // cookie had been saved.
        if (cookie == null) {
            getMMKV(SIGN).remove(AppDataConstant.Cookie);
        } else {
            getMMKV(SIGN).encode(AppDataConstant.Cookie, cookie);
        }
    }

    public static Set<String> getCookie() {
        return getMMKV(SIGN).decodeStringSet(AppDataConstant.Cookie);

    }

    public static void loginOut() {
        // Posted before anything is cleared; the shared fields are reset after it.
        EventBus.getDefault().post(new MessageEvent(1010));

        //会员id清空前先取出，用于清除该会员的存储
        String memberId = AppDataUtil.getMemberId();

        // These shared keys are overwritten with false or "" rather than removed, so getters
        // return those values and not their defaults; only the cookie entry is removed.
        getMMKV(SIGN).encode(AppDataConstant.LOGIN_STATUS, false);//是否登录false

        getMMKV(SIGN).encode(AppDataConstant.Token, "");
        getMMKV(SIGN).encode(AppDataConstant.MEMBER_ID, "");//用户id
        getMMKV(SIGN).encode(AppDataConstant.SWITCH, "");//用户切换
        getMMKV(SIGN).remove(AppDataConstant.Cookie);

        MMKV mmkv = getMMKV(memberId);
        // Clears every key in the previous member's store, including its IM user ID and signature;
        // if no member ID was stored, this clears the tourist store.
        mmkv.clear();
    }


    public static void login(String Token, String memberId, String memberName, String memberAvatar,
                             String memberCode, String switchType, String memberMark,
                             String rank, String merchStatus, String memberTrueName) {
        //先存公用的
        MMKV mmkv = getMMKV(SIGN);
        // The member ID must be written here before getMemberId is read below, because that read
        // picks the per-member store for the remaining fields.
        mmkv.encode(AppDataConstant.Token, Token);
        mmkv.encode(AppDataConstant.MEMBER_ID, memberId);//用户id
        mmkv.encode(AppDataConstant.SWITCH, switchType);//用户切换
        mmkv.encode(AppDataConstant.LOGIN_STATUS, true);//是否登录true

        //再存根据当前层级的一些存储
        MMKV mmkv1 = getMMKV(AppDataUtil.getMemberId());
        mmkv1.encode(AppDataConstant.MEMBER_NAME, memberName);//会员名
        mmkv1.encode(AppDataConstant.MEMBER_TRUE_NAME, memberTrueName);//真实名
        mmkv1.encode(AppDataConstant.MEMBER_AVATAR, memberAvatar);//会员头像
        mmkv1.encode(AppDataConstant.MEMBER_MARK, memberMark);//会员身份
        // The stored merch status depends on the mark. An empty mark stores merchStatus as given,
        // "member" or "agent" forces "0", "merch" keeps merchStatus, and any other mark leaves the
        // existing value untouched; e.g. mark "agent" with merchStatus "1" stores "0".
        if (TextUtils.isEmpty(memberMark)) {
            mmkv1.encode(AppDataConstant.MERCH_STATUS, merchStatus);//是否统一商户
        } else {
            //如果是普通的,默认为非商家是否统一商户
            if ("member".equals(memberMark) || "agent".equals(memberMark)) {
                mmkv1.encode(AppDataConstant.MERCH_STATUS, "0");
            } else if ("merch".equals(memberMark)) {
                mmkv1.encode(AppDataConstant.MERCH_STATUS, merchStatus);//是否统一商户
            }
        }
        mmkv1.encode(AppDataConstant.MEMBER_RANK, rank);
        mmkv1.encode(AppDataConstant.MEMBER_CODE, memberCode);//会员code
    }

}
