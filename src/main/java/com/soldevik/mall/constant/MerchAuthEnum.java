/*
 * Holds four merchant status codes; here 0 means unsubmitted, 2 submitted and 3 failure.
 */
package com.soldevik.mall.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MerchAuthEnum {
    int STATUS_SUCCCESS = 1;
    int STATUS_SUBMIT = 2;
    int STATUS_FAILURE = 3;
    int STATUS_UNSUBMIT = 0;

}
