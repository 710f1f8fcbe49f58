package com.soldevik.mall.bean;

/**
 * The notices answer of member_message/getNotice: datas.list[] of notices with their read flag.
 */
public class NewMsgBean {

    public static class DatasBean {

        public static class ListBean {
            private String id;
            private String title;
            /** HTML text. */
            private String content;
            private String add_time;
            /** 1 once the member has opened it. */
            private int is_read;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }
        }
    }
}
