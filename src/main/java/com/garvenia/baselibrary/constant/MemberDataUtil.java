/*
 * Gets and sets profile fields of the logged-in member in a per-member MMKV store; each call takes
 * the store ID from AppDataUtil.getMemberId. The IM getters instead take the member ID as an
 * argument. The tourist fallback ID matches AppDataUtil's, so both classes resolve an empty member
 * ID to the same store and see the same values.
 */
package com.garvenia.baselibrary.constant;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * @describe 统一的用户---Mmkv文件
 */
public class MemberDataUtil {
    private static final String Tourist = "3yl0gmv95d";

    public static MMKV getMMKV(String name) {
        // Null or empty names map to the tourist store, which is where every call lands while no
        // member ID is stored.
        name = TextUtils.isEmpty(name) ? Tourist : name;
        return MMKV.mmkvWithID(name);
    }

    //用户真实名
    public static String getMemberTrueName() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MEMBER_TRUE_NAME);
    }

    //设置真实名
    public static void setMemberTrueName(String id) {
        getMMKV(AppDataUtil.getMemberId()).encode(AppDataConstant.MEMBER_TRUE_NAME, id);
    }

    //用户名
    public static String getMemberName() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MEMBER_NAME);
    }

    //设置用户名
    public static void setMemberName(String id) {
        getMMKV(AppDataUtil.getMemberId()).encode(AppDataConstant.MEMBER_NAME, id);
    }

    public static String getTIMUserID(String memberId) {
        // Reads what setIMConfig stored for this member; once loginOut has cleared that member's
        // store, the entry is gone.
        MMKV mmkv = getMMKV(memberId);
        return mmkv.decodeString(AppDataConstant.IMSDK_USER_ID);
    }

    public static String getTIMUserSig(String memberId) {
        MMKV mmkv = getMMKV(memberId);
        return mmkv.decodeString(AppDataConstant.IMSDK_USER_SIG);
    }

    public static String getMemberCode() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MEMBER_CODE);
    }

    /**
     * 等级
     *
     * @param rank
     */
    public static void setMemberRank(String rank) {
        getMMKV(AppDataUtil.getMemberId()).encode(AppDataConstant.MEMBER_RANK, rank);
    }


    /**
     * 是否是联盟商家
     */
    public static String getMerchStatus() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MERCH_STATUS);
    }

    /**
     * 是否是联盟商家
     */
    public static void setMerchStatus(String memberMark, String status) {
        // Uses the same branching as AppDataUtil.login. An empty mark stores status as given,
        // "member" or "agent" forces "0", "merch" keeps status, and any other mark writes nothing;
        // e.g. ("merch", "1") stores "1" and ("agent", "1") stores "0".
        MMKV mmkv = MemberDataUtil.getMMKV(AppDataUtil.getMemberId());
        if (TextUtils.isEmpty(memberMark)) {
            mmkv.encode(AppDataConstant.MERCH_STATUS, status);//是否统一商户
        } else {
            //如果是普通的,默认为非商家是否统一商户
            if ("member".equals(memberMark) || "agent".equals(memberMark)) {
                mmkv.encode(AppDataConstant.MERCH_STATUS, "0");
            } else if ("merch".equals(memberMark)) {
                mmkv.encode(AppDataConstant.MERCH_STATUS, status);//是否统一商户
            }
        }
    }

    /**
     * 认证状态
     */
    public static void setMemberAuth(String auth) {
        MMKV mmkv = MemberDataUtil.getMMKV(AppDataUtil.getMemberId());
        mmkv.encode(AppDataConstant.MEMBER_AUTH, auth);
    }

    /**
     * 等级
     */
    public static String getMemberRank() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MEMBER_RANK);
    }

    //设置用户身份
    public static void setMemberMark(String id) {
        // Changing the mark here leaves the stored merch status as it was; setMerchStatus is the
        // call that derives that status from a mark.
        getMMKV(AppDataUtil.getMemberId()).encode(AppDataConstant.MEMBER_MARK, id);
    }

    /**
     * 认证状态
     */
    public static String getMemberAuth() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MEMBER_AUTH);
    }


    /**
     * 头像
     */
    public static String getMemberAvatar() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MEMBER_AVATAR);
    }

    public static void setMemberAvatar(String value) {
        getMMKV(AppDataUtil.getMemberId()).encode(AppDataConstant.MEMBER_AVATAR, value);
    }

    public static String getMemberMark() {
        return getMMKV(AppDataUtil.getMemberId()).decodeString(AppDataConstant.MEMBER_MARK);
    }
}
