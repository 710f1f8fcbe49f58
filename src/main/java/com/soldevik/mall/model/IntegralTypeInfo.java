/*
 * Selectable type entry; ispick starts false explicitly, while type and txt start null.
 */
package com.soldevik.mall.model;

public class IntegralTypeInfo {
    public boolean ispick=false;
    public String type;
    public String txt;
}
