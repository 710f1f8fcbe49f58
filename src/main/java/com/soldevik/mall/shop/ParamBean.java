/*
 * Holds one goods parameter as strings: its id, name, value and is_use flag.
 */
package com.soldevik.mall.shop;

public class ParamBean {
    public String param_name;
    public String param_value;
    public String is_use;
    public String param_id;
}
