package com.soldevik.activity.li.fragment.personal;

/**
 * The member of the Me tab (member_index/index datas.member_info): profile fields stored at login,
 * the balances shown (predeposit, direct currency, vouchers, points) and the donation switch.
 */
public class UserInfoBean {
    private String member_id;
    private String user_name;
    private String nickname;
    private String avator;
    private String code;
    private String protocol;
    private String member_mark;
    private String member_rank;
    private String to_examine;
    private String member_truename;
    private String predepoit;
    private String direct_currency;
    private String vouchercount;
    private String point;
    private String public_welfare;

    public String getMember_id() {
        return member_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /** Never null: an absent nickname is empty, so the user name is shown instead. */
    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getAvator() {
        return avator;
    }

    public String getCode() {
        return code;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getMember_mark() {
        return member_mark;
    }

    public String getMember_rank() {
        return member_rank;
    }

    public String getTo_examine() {
        return to_examine;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getPredepoit() {
        return predepoit;
    }

    public String getDirect_currency() {
        return direct_currency;
    }

    public String getVouchercount() {
        return vouchercount;
    }

    public String getPoint() {
        return point;
    }

    public String getPublic_welfare() {
        return public_welfare;
    }
}
