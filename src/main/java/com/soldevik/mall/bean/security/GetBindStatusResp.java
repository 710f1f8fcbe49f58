package com.soldevik.mall.bean.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of member_security/member as the security screens read it (GeSecurityBingStatusTask). Its
 * datas is handed from screen to screen as the Parcelable extra "IT_CHANGE_PASSWORD".
 */
public class GetBindStatusResp {

    /** The member's bound e-mail and mobile; null when none is bound. */
    public static class DatasBean implements Parcelable {
        public String member_email;
        public String member_mobile;

        public DatasBean() {
        }

        protected DatasBean(Parcel in) {
            member_email = in.readString();
            member_mobile = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(member_email);
            dest.writeString(member_mobile);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }
}
