/*
 * Models one page of a member's points log: top-level paging strings, then a datas object that
 * bundles the log entries with the member's record. Reading an entry means walking
 * info.datas.list_log, and any level may be null when unassigned, so each step needs a null check.
 * Leaf values are Strings with no parsing or validation here.
 */
package com.soldevik.mall.model;

import java.util.List;

public class MyIntegralInfo {
    /**
     * hasmore and page_total are text, so a paging loop must parse page_total, for example "3" to
     * 3, before comparing it with the current page number.
     */
    public String hasmore;
    public String page_total;
    /**
     * The field and the nested type are both named datas, and in expressions the field name takes
     * precedence.
     */
    public datas datas;

    public static class datas {
        public List<list_log> list_log;
        public member_info member_info;

        /**
         * Each list_log is one log row. pl_points is a string, so a running total needs
         * Integer.parseInt for each row; for example, "20" and "-5" sum to 15.
         */
        public static class list_log {
            public String pl_id;
            public String pl_memberid;
            public String pl_membername;
            public String pl_adminid;
            public String pl_adminname;
            public String pl_points;
            public String pl_addtime;
            public String pl_desc;
            public String pl_stage;
        }

        /**
         * A separate type from IntegralMallInfo.member_info, with fields the other lacks such as
         * member_role and is_vip. Code handling both must not assume that one type's fields exist
         * on the other.
         */
        public static class member_info {
            public String member_id;
            public String member_name;
            public String member_truename;
            public String member_sex;
            public String member_avatar;
            public String member_birthday;
            public String member_passwd;
            public String member_paypwd;
            public String member_old_login_time;
            public String member_old_login_ip;
            public String member_login_time;
            public String member_login_ip;
            public String member_email;
            public String member_mobile;
            public String member_mobile_bind;
            public String member_qq;
            public String member_ww;
            public String member_rank;
            public String member_points;
            public String available_predeposit;
            public String freeze_predeposit;
            public String available_rc_balance;
            public String freeze_rc_balance;
            public String member_areaid;
            public String member_cityid;
            public String member_provinceid;
            public String member_areainfo;
            public String member_privacy;
            public String member_exppoints;
            public String member_snsvisitnum;
            public String member_is_auth;
            public String member_login_num;
            public String member_time;
            public String member_state;
            public String is_buy;
            public String client_type;
            public String inform_allow;
            public String is_subscribe;
            public String is_allowtalk;
            public String member_quicklink;
            public String member_qqinfo;
            public String member_qqopenid;
            public String member_sinaopenid;
            public String member_sinainfo;
            public String member_wxinfo;
            public String member_wxunionid;
            public String commission;
            public String media_id;
            public String headimgurl;
            public String store_id;
            public String designer_type;
            public String member_role;
            public String member_weixin;
            public String in_online;
            public String is_vip;
            public String online_status;
            public String workers;
            public String member_email_bind;
            public String parent_id;
            public String method_x;
            public String method_y;
            public String nickname;
            public String wechat_id;
        }
    }


}
