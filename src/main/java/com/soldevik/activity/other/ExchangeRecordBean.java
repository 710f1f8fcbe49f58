package com.soldevik.activity.other;

import java.util.List;

/**
 * One points order (member_pointorder list row): its number, points, time (seconds), state (20 to be
 * shipped, 30 shipped, 40 received, 2 cancelled, with the state's text), whether it may still be
 * cancelled or its receipt confirmed, and the gifts exchanged.
 */
public class ExchangeRecordBean {
    private String point_orderid;
    private String point_ordersn;
    private String point_allpoint;
    private String point_addtime;
    private String point_orderstatetxt;
    private boolean point_orderallowcancel;
    private boolean point_orderallowreceiving;
    private List<Prod> prodlist;

    public String getPoint_orderid() {
        return point_orderid;
    }

    public String getPoint_ordersn() {
        return point_ordersn;
    }

    public String getPoint_allpoint() {
        return point_allpoint;
    }

    public String getPoint_addtime() {
        return point_addtime;
    }

    public String getPoint_orderstatetxt() {
        return point_orderstatetxt;
    }

    public boolean isPoint_orderallowcancel() {
        return point_orderallowcancel;
    }

    public boolean isPoint_orderallowreceiving() {
        return point_orderallowreceiving;
    }

    public List<Prod> getProdlist() {
        return prodlist;
    }

    /** A gift of the order. */
    public static class Prod {
        private String point_goodsname;
        private String point_goodsimage;
        private String point_goodsnum;

        public String getPoint_goodsname() {
            return point_goodsname;
        }

        public String getPoint_goodsimage() {
            return point_goodsimage;
        }

        public String getPoint_goodsnum() {
            return point_goodsnum;
        }
    }
}
