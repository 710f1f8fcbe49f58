/*
 * Only the nested VoucherListBean has fields; VouchersBean and DatasBean are empty holders that
 * give it its name path. Each voucher row keeps its amounts and dates as strings.
 */
package com.soldevik.applibrary.bean;

/**
 * Voucher list answer; only the element type VoucherListBean (datas.voucher_list[]) is read. sel is
 * the local tick of the list screen, used both as a field and through isSel/setSel.
 */
public class VouchersBean {

    public static class DatasBean {

        public static class VoucherListBean {
            /**
             * Public and also reached through isSel/setSel, so both ways change the same flag; it
             * starts false on every new row.
             */
            public boolean sel;
            private String voucher_id;
            private String voucher_code;
            private String voucher_desc;
            /**
             * A string, so sorting or summing prices needs parsing first; comparing the strings
             * would put "10" before "9".
             */
            private String voucher_price;
            private String voucher_start_date;
            private String voucher_end_date;
            private String store_name;

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }

            public String getVoucher_id() {
                return voucher_id;
            }

            public String getVoucher_code() {
                return voucher_code;
            }

            public String getVoucher_desc() {
                return voucher_desc;
            }

            public String getVoucher_price() {
                return voucher_price;
            }

            public String getVoucher_start_date() {
                return voucher_start_date;
            }

            public String getVoucher_end_date() {
                return voucher_end_date;
            }

            public String getStore_name() {
                return store_name;
            }
        }
    }
}
