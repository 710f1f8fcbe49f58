package com.soldevik.mall.model;

/**
 * The member's security summary (member_security/member: datas). The *_bind and is_set_pay_pwd
 * flags are "1" when the mobile or e-mail is bound and a pay password is set.
 */
public class PhoneCertificationInfo {
    public String member_mobile;
    public String member_email;
    public String member_mobile_bind;
    public String member_email_bind;
    public String is_set_pay_pwd;
}
