package com.soldevik.applibrary.api;

/**
 * Base of the answer beans whose datas object carries an "error" text when the call failed.
 * error stays null when the answer has none.
 */
public class ErrorBean {
    private String error;

    public String getError() {
        return error;
    }
}
