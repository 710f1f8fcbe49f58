/*
 * Annotation type used only to hold two implicitly static final int status codes: 1 and 0.
 */
package com.soldevik.mall.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DistributionAuthEnum {
    int STATUS_SUCCCESS = 1;
    int STATUS_FAILURE = 0;
}
