package com.soldevik.mall.model;

/**
 * The member's profile (member_index/getInfo). member_sex: "1" male, "2" female, "3" secret;
 * member_birthday "yyyy-MM-dd"; member_areainfo is "<region> <detail address>".
 */
public class PersonalDataInfo {
    public String member_avatar;
    public String member_name;
    public String nickname;
    public String member_email;
    public String member_mobile;
    public String member_qq;
    public String member_wx;
    public String member_sex;
    public String member_birthday;
    public String member_provinceid;
    public String member_cityid;
    public String member_areaid;
    public String member_areainfo;
}
