/*
 * Holds one points mall response as plain public fields: three count strings, the viewing member's
 * record and two lists of recommended items. Each item type is a nested static class. Nothing here
 * computes or checks values. Every field starts as null until the filling code assigns it, so
 * readers must parse numeric text themselves and null-check the lists before looping.
 */
package com.soldevik.mall.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null, and an
 * instance is filled by assigning its fields directly.
 */
public class IntegralMallInfo {
    /**
     * The three counts are text, not ints, so read them with Integer.parseInt and guard against
     * null or non-numeric text, on which parseInt throws NumberFormatException.
     */
    public String vouchercount;
    public String pointordercount;
    public String pointcart_count;
    /**
     * The field and its type share the name member_info. Java keeps field and type names apart,
     * and where an expression could mean either, the field wins, so member_info.member_id reads
     * through this field.
     */
    public member_info member_info;

    /**
     * Unassigned lists are null rather than empty, so callers should treat null and an empty list
     * alike before looping or calling size().
     */
    public List<recommend_voucher> recommend_voucher;
    public List<recommend_pointsprod> recommend_pointsprod;

    /**
     * Being static, this nested class can be created without an outer instance, for example with
     * new IntegralMallInfo.recommend_voucher().
     */
    public static class recommend_voucher {
        public String voucher_t_id;
        public String voucher_t_title;
        public String voucher_t_desc;
        public String voucher_t_start_date;
        public String voucher_t_end_date;
        /**
         * Amount-like values such as voucher_t_price and voucher_t_points are strings, and
         * compareTo on them is lexicographic, so "9" sorts after "10". Parse them to numbers
         * first, using BigDecimal for prices to keep decimal digits exact.
         */
        public String voucher_t_price;
        public String voucher_t_limit;
        public String voucher_t_state;
        public String voucher_t_eachlimit;
        public String voucher_t_recommend;
        public String voucher_t_customimg;
        public String voucher_t_store_id;
        public String voucher_t_storename;
        public String voucher_t_sc_id;
        public String voucher_t_creator_id;
        public String voucher_t_total;
        public String voucher_t_giveout;
        public String voucher_t_styleimg;
        public String voucher_t_points;
        public String voucher_t_used;
        public String voucher_t_quotaid;
        public String voucher_t_add_date;
        public String voucher_t_sc_name;
    }

    /**
     * Like recommend_voucher, this is a static nested class with only public String fields and no
     * behaviour.
     */
    public static class recommend_pointsprod {
        public String pgoods_id;
        public String pgoods_name;
        public String pgoods_tag;
        public String pgoods_storage;
        public String pgoods_salenum;
        public String pgoods_view;
        public String pgoods_points;
        public String pgoods_price;
        public String pgoods_serial;
        public String pgoods_show;
        public String pgoods_commend;
        public String pgoods_image;
        public String pgoods_description;
        public String pgoods_body;
        public String pgoods_state;
        public String pgoods_close_reason;
        public String pgoods_add_time;
        public String pgoods_keywords;
        public String ex_state;
        public String pgoods_sort;
        public String pgoods_image_small;
        public String pgoods_image_old;
        /**
         * Flag-like fields such as pgoods_islimittime and pgoods_islimit are strings rather than
         * booleans, so a test with Boolean.parseBoolean returns true only for the text "true".
         */
        public String pgoods_islimittime;
        public String pgoods_islimit;
        public String pgoods_limitmgrade;
        public String pgoods_limitnum;
        public String pgoods_starttime;
        public String pgoods_endtime;
    }

     /**
      * This member_info is distinct from MyIntegralInfo.datas.member_info. The two share many
      * field names but are unrelated types, so one cannot be assigned to the other and values must
      * be copied field by field.
      */
     public static class member_info{
        public String member_id;
        public String member_name;
        public String member_truename;
        public String member_sex;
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
        /**
         * member_points, like the balance fields below it, is text, so parse it before arithmetic:
         * "100" + "50" concatenates to "10050" instead of adding.
         */
        public String member_points;
        public String h_username;
        public String h_password;
        public String available_predeposit;
        public String freeze_predeposit;
        public String available_rc_balance;
        public String freeze_rc_balance;
        public String member_areaid;
        public String member_cityid;
        public String member_provinceid;
        public String member_areainfo;
        public String member_avatar;
        public String member_snsvisitnum;
        public String member_is_auth;
        public String member_login_num;
        public String member_time;
        public String member_state;
        public String member_privacy;
        public String member_exppoints;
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
        public String ld_relationship;
        public String less_exppoints;
        public String speciality;
        public String level;
        public String exppoints;
        public String exppoints_rate;
        public String upgrade_exppoints;
        public String level_name;
        public String upgrade;
        public String upgrade_name;
        public String downgrade_exppoints;
        public String downgrade;
        public String downgrade_name;
        public String buy_cars;
        public String join_friend;
        public String height;
        public String weight;
        public String zodiac;
        public String xinzuo_dating_id;
        public String nation;
        public String school_age;
        public String marital_status;
        public String xingzuo;
        public String position;
        public String company_industry;
        public String company_type;
        public String nickname;
        public String month_income;
        public String blood;
        public String rest_time;
        public String ideal_marriage;
        public String characters;
        public String hobby;
        public String religion;
        public String native_place;
        public String work_change;
        public String marriage_time;
        public String parents;
        public String childs;
        public String benefits;
        public String housework;
        public String shopping;
        public String member_email_bind;
        public String Pet;
        public String affection;
        public String child_want;
        public String communication;
        public String drink_wine;
        public String eating_habits;
        public String elder_brother;
        public String exam_result_id;
        public String exam_score;
        public String exercise;
        public String father_work;
        public String house;
        public String humor;
        public String language;
        public String monologue;
        public String mother_work;
        public String native_place_name;
        public String overseas_work;
        public String paihang;
        public String parent_together;
        public String parents_economic;
        public String parents_health_care;
        public String residence_city_id;
        public String residence_city_name;
        public String residence_province_id;
        public String residence_province_name;
        public String scene_pic;
        public String score;
        public String smoke;
        public String spouse_age_max;
        public String spouse_age_min;
        public String spouse_childs;
        public String spouse_city_name;
        public String spouse_cityid;
        public String spouse_height_max;
        public String spouse_height_min;
        public String spouse_house;
        public String spouse_marital_status;
        public String spouse_month_income;
        public String spouse_nation;
        public String spouse_phone;
        public String spouse_province_id;
        public String spouse_province_name;
        public String spouse_school_age;
        public String temper;
        public String university;
        public String wechat_id;
        public String working_condition;
        public String workorfamily;
    }
}
