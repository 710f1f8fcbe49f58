/*
 * Holds the reply to a sign-in request: counters, a flag for the current day, string lists and two
 * lists of reward entries, plus the member's avatar and nickname in a nested holder. No method
 * computes anything. Each getter returns exactly what the matching setter or a JSON mapper stored,
 * so unset int fields read 0, the boolean reads false and every reference, lists included, reads
 * null. The three nested static classes hold no link to an outer instance and can be built on
 * their own.
 */
package com.soldevik.applibrary.bean;

import java.util.List;

public class CheckInResp {
    /**
     * Kept as a raw int; no constant or check in this class limits which codes are valid.
     */
    private int status;
    private MemberBean member;
    private int signCount;
    private int continuousCount;
    private int thisMonthSignCount;
    private boolean todaySigned;
    /**
     * Typed as Object, so callers must cast or inspect it; when Gson fills such a field it builds
     * maps, lists, strings, numbers or booleans depending on the JSON value.
     */
    private Object todaySignInfo;
    /**
     * Starts with a capital letter, and Gson matches JSON keys to field names by default, so this
     * field binds only to a key spelled with the same capital; renaming it changes what is read.
     */
    private List<String> AllMonth;
    private List<String> signRecord;
    private List<ContinuousSignPrizeBean> continuousSignPrize;
    private List<SumSignPrizeBean> sumSignPrize;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getContinuousCount() {
        return continuousCount;
    }

    public void setContinuousCount(int continuousCount) {
        this.continuousCount = continuousCount;
    }

    public int getThisMonthSignCount() {
        return thisMonthSignCount;
    }

    public void setThisMonthSignCount(int thisMonthSignCount) {
        this.thisMonthSignCount = thisMonthSignCount;
    }

    public Object getTodaySignInfo() {
        return todaySignInfo;
    }

    public void setTodaySignInfo(Object todaySignInfo) {
        this.todaySignInfo = todaySignInfo;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object.
     */
    public List<String> getAllMonth() {
        return AllMonth;
    }

    public void setAllMonth(List<String> AllMonth) {
        this.AllMonth = AllMonth;
    }

    public List<String> getSignRecord() {
        return signRecord;
    }

    public void setSignRecord(List<String> signRecord) {
        this.signRecord = signRecord;
    }

    public List<ContinuousSignPrizeBean> getContinuousSignPrize() {
        return continuousSignPrize;
    }

    public void setContinuousSignPrize(List<ContinuousSignPrizeBean> continuousSignPrize) {
        this.continuousSignPrize = continuousSignPrize;
    }

    public List<SumSignPrizeBean> getSumSignPrize() {
        return sumSignPrize;
    }

    public void setSumSignPrize(List<SumSignPrizeBean> sumSignPrize) {
        this.sumSignPrize = sumSignPrize;
    }

    public static class MemberBean {
        private String member_avatar;
        private String nickname;

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class ContinuousSignPrizeBean {
        /**
         * Counts and day thresholds are kept as strings, so any numeric comparison needs parsing
         * by the caller, which then has to handle text that is not a number.
         */
        private String prize_num;
        private String prize_type;
        private String prize_continuous_day;

        public String getPrize_num() {
            return prize_num;
        }

        public void setPrize_num(String prize_num) {
            this.prize_num = prize_num;
        }

        public String getPrize_type() {
            return prize_type;
        }

        public void setPrize_type(String prize_type) {
            this.prize_type = prize_type;
        }

        public String getPrize_continuous_day() {
            return prize_continuous_day;
        }

        public void setPrize_continuous_day(String prize_continuous_day) {
            this.prize_continuous_day = prize_continuous_day;
        }
    }

    public static class SumSignPrizeBean {
        private String prize_num;
        private String prize_type;
        private String prize_sum_day;

        public String getPrize_num() {
            return prize_num;
        }

        public void setPrize_num(String prize_num) {
            this.prize_num = prize_num;
        }

        public String getPrize_type() {
            return prize_type;
        }

        public void setPrize_type(String prize_type) {
            this.prize_type = prize_type;
        }

        public String getPrize_sum_day() {
            return prize_sum_day;
        }

        public void setPrize_sum_day(String prize_sum_day) {
            this.prize_sum_day = prize_sum_day;
        }
    }
}
