/*
 * Plain holder for one commission record, with every field a string. CommissionDetailsAdapter
 * reads commission, log_desc and add_time to fill a row; name is not read there.
 */
package com.soldevik.mall.distribution;

public class CommissionUserBean {

    private String name;
    private String log_desc;
    private String add_time;
    private String commission;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLog_desc() {
        return log_desc;
    }

    public void setLog_desc(String log_desc) {
        this.log_desc = log_desc;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
