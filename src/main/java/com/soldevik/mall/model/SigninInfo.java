/*
 * Plain holder for sign-in counts and this month's sign-in entries.
 */
package com.soldevik.mall.model;

import java.util.List;

public class SigninInfo {
        public String signCount;
        public String continuousCount;
        public List<String> thisMonthInfo;
}
