package com.soldevik.mall.addaddress;

/**
 * One row of the address form: a title-bar row (centerBarTitle) or a field with its title and hint;
 * outStr is what the user typed or picked, mContent the picked region text, isSelect the
 * default-address tick.
 */
public class AddAddressUIBean {
    public String centerBarTitle;
    public String hintTitle;
    public String hintContent;
    public String outStr;
    public String mContent;
    public boolean isSelect;

    public String getmContent() {
        return mContent;
    }
}
