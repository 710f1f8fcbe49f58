package com.soldevik.mall.model;

import java.util.List;

/**
 * One of the member's evaluations (member_evaluate/list: datas.list[]): the goods, the text, the
 * score (1-5) and time (seconds) as strings, and the shown pictures.
 */
public class Myevaluationinfo {
    private String geval_id;
    private String geval_goodsid;
    private String geval_goodsname;
    private String geval_goodsimage;
    private String geval_content;
    private String geval_addtime;
    private String geval_scores;
    private List<String> geval_image;

    public String getGeval_id() {
        return geval_id;
    }

    public String getGeval_goodsid() {
        return geval_goodsid;
    }

    public String getGeval_goodsname() {
        return geval_goodsname;
    }

    public String getGeval_goodsimage() {
        return geval_goodsimage;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public String getGeval_addtime() {
        return geval_addtime;
    }

    public String getGeval_scores() {
        return geval_scores;
    }

    public List<String> getGeval_image() {
        return geval_image;
    }
}
