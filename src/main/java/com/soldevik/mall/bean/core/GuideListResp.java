package com.soldevik.mall.bean.core;

/**
 * One guide page: an element of the upload_images array of app_guide_pages/getInfo, as stored by the splash.
 */
public class GuideListResp {
    public String img_path;
}
