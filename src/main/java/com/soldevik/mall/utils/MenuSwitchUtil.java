package com.soldevik.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.soldevik.mall.constant.MemberAuthEnum;
import com.soldevik.mall.constant.MerchAuthEnum;
import com.soldevik.mall.distribution.MatrixActivity;
import com.soldevik.mall.distribution.MatrixJoinActivity;

/**
 * Which distribution / merchant entries the member centre shows, and which screen each opens, from
 * the member data stored at login (AppDataUtil.login):
 * <ul>
 * <li>switch (member_info.protocol): "1" switches the whole distribution/merchant group off; any
 * other value ("0" is the default of every member) leaves it on;</li>
 * <li>member mark: "member" (ordinary), "agent" (joined the matrix, i.e. a distributor) or "merch"
 * (special merchant), with the merchant status (MerchAuthEnum: 0 not submitted, 1 approved,
 * 2 submitted, 3 refused);</li>
 * <li>real-name state (MemberAuthEnum, stored by the member centre): joining needs it approved.</li>
 * </ul>
 */
public class MenuSwitchUtil {

    private static final String SWITCH_OFF = "1";

    /** The whole merchant/distribution group: GONE when the member's switch is off. */
    public static int getDistributionGroupVisibility() {
        return SWITCH_OFF.equals(AppDataUtil.getSwitch()) ? View.GONE : View.VISIBLE;
    }

    /** "Join as special merchant": shown until the member's merchant application is submitted or approved. */
    public static int getMerchVisibility() {
        int status = merchStatus();
        return status == MerchAuthEnum.STATUS_SUCCCESS || status == MerchAuthEnum.STATUS_SUBMIT ? View.GONE : View.VISIBLE;
    }

    /** The merchant's own entries (orders, stores, team, merchant QR card): only for an approved merchant. */
    public static int getMerchChildVisibility() {
        return merchStatus() == MerchAuthEnum.STATUS_SUCCCESS ? View.VISIBLE : View.GONE;
    }

    /** The matrix home and the distribution QR card: for distributors (matrix members and approved merchants). */
    public static int getDistributionVisibility() {
        return isDistributor() ? View.VISIBLE : View.GONE;
    }

    /** A distributor goes to the matrix home; anyone else to the matrix join form, with the referral code given. */
    public static void openSimpleDistribution(Context context, String code) {
        if (isDistributor()) {
            context.startActivity(new Intent(context, MatrixActivity.class));
        } else {
            openJoin(context, MatrixJoinActivity.LUNCHER_TYPE_MATRIX, code);
        }
    }

    /** The special-merchant join form, with the referral code given. */
    public static void openSimpleMerch(Context context, String code) {
        openJoin(context, MatrixJoinActivity.LUNCHER_TYPE_OTHER, code);
    }

    /** True while the member's real-name verification is not approved, so joining must go through it first. */
    public static boolean openMemberAuth() {
        return !String.valueOf(MemberAuthEnum.STATUS_SUCCCESS).equals(MemberDataUtil.getMemberAuth());
    }

    private static void openJoin(Context context, int type, String code) {
        Intent intent = new Intent(context, MatrixJoinActivity.class);
        intent.putExtra(MatrixJoinActivity.LUNCHER_TYPE_KEY, type);
        intent.putExtra(MatrixJoinActivity.KEY_REFERRAL_CODE, code);
        context.startActivity(intent);
    }

    private static boolean isDistributor() {
        String mark = AppDataUtil.getMemberMark();
        return "agent".equals(mark) || ("merch".equals(mark) && merchStatus() == MerchAuthEnum.STATUS_SUCCCESS);
    }

    /** The stored merchant status of a "merch" member; STATUS_UNSUBMIT for everyone else. */
    private static int merchStatus() {
        if (!"merch".equals(AppDataUtil.getMemberMark())) {
            return MerchAuthEnum.STATUS_UNSUBMIT;
        }
        try {
            return Integer.parseInt(MemberDataUtil.getMerchStatus());
        } catch (NumberFormatException e) {
            return MerchAuthEnum.STATUS_UNSUBMIT;
        }
    }
}
