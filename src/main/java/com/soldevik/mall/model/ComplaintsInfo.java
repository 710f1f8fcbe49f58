package com.soldevik.mall.model;

import java.util.List;

/**
 * What a new complaint is made on (member_complain/complain_new: datas): the order and goods, and
 * the subjects to choose from. complain_save takes order_id, goods_id and a subject's id.
 */
public class ComplaintsInfo {
    public String order_id;
    public String order_sn;
    public String store_name;
    public String goods_id;
    public String goods_name;
    public String goods_image_url;
    public List<subject_list> subject_list;

    public static class subject_list {
        public String complain_subject_id;
        public String complain_subject_content;
    }
}
