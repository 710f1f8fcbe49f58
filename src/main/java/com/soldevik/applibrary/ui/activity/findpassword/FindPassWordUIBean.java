package com.soldevik.applibrary.ui.activity.findpassword;

/**
 * One row of the find-password and phone-registration forms. The filled fields pick the row type
 * (title: edit row, centerBarTitle: title bar, phoneCode: account row with send-code button,
 * bottomStr: submit button); the adapters write typed text back into outStr / phoneEditOutStr.
 */
public class FindPassWordUIBean {
    public String centerBarTitle;
    public String title;
    public String editHint;
    public String outStr;
    public String phoneTitle;
    public String phoneEditHint;
    public String phoneCode;
    public String phoneEditOutStr;
    public String bottomStr;
}
