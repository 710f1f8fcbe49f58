/*
 * Flat set of nine point-rule values, all Strings that stay null until assigned, with no logic of
 * their own.
 */
package com.soldevik.mall.model;

public class IntegralRulesInfo {
    public String points_login;
    public String buy_back_fromer_points;
    public String rec_points;
    public String points_reg;
    public String points_orderrate;
    public String points_ordermax;
    public String sub_points;
    public String open_com;
    public String points_comments;
}
