package com.soldevik.applibrary.bean;

/**
 * Whole answer of index/getAreaCode as Gson reads it. Success is worked out from the envelope's
 * error_code (0 or 200), as the other readers of the API do; datas is read as an AreaCodeBean, which
 * also carries datas.error of a failed answer.
 */
public class BaseData {
    private int error_code;
    private AreaCodeBean datas;

    public boolean isSuccessed() {
        return error_code == 0 || error_code == 200;
    }

    public AreaCodeBean getDatas() {
        return datas;
    }
}
