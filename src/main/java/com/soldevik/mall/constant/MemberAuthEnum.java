/*
 * Holds four member status codes from -1 to 2; unlike MerchAuthEnum, 0 here means submitted.
 */
package com.soldevik.mall.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MemberAuthEnum {
    int STATUS_UNSUBMITTED = -1;
    int STATUS_SUBMIT = 0;
    int STATUS_SUCCCESS = 1;
    int STATUS_FAILURE = 2;
}
