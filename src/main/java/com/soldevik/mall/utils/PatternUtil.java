package com.soldevik.mall.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {

    /**
     * 获取正则表达式匹配的结果的字串（直接返回匹配到的结果）
     * <p>
     * 应用例子：
     * input1="rs4,rs5,rs6,rs7,rs8"   patternStr="rs\d" return "rs4"
     * input2="rs4,rs5,rs6,rs7,rs8"   patternStr="4$"  return ""
     * input3="7910934772"  patternStr="^7" return "7"
     *
     * @param patternStr 正则表达式字符串
     * @param input      输入字符串
     * @return 正则表达式第一次匹配到的结果，否则返回""。
     */
    public static String getBannerEvent(String patternStr, String input) {
        // The pattern is compiled on every call; an invalid patternStr throws
        // PatternSyntaxException.
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            //返回匹配到的结果
            return matcher.group();
        }
        return "";
    }

    /**
     * 根据匹配规则，获取商品id
     * 即：goods_id={goods_id}
     *
     * @param input uri
     * @return 商品id | ""
     */
    public static String getGoodsId(String input) {
        // '[^&]+' needs at least one character and stops before the next '&', so "goods_id=12&a=1"
        // gives "12".
        Pattern pattern1 = Pattern.compile("goods_id=[^&]+");//根据匹配规则，提取goods_id=
        Matcher matcher = pattern1.matcher(input);
        if (matcher.find()) {
            //返回匹配到的结果
            String goods_id = matcher.group();
            // The match starts at goods_id=, so the first '=' is the one after the key.
            return goods_id.substring(goods_id.indexOf("=") + 1);
        }
        return "";
    }

    /**
     * 根据匹配规则，获取店铺id
     * 即：store_id={store_id}
     *
     * @param input uri
     * @return 店铺id | ""
     */
    public static String getStoreId(String input) {
        // Same rules as getGoodsId.
        Pattern pattern1 = Pattern.compile("store_id=[^&]+");//根据匹配规则，提取store_id=
        Matcher matcher = pattern1.matcher(input);
        if (matcher.find()) {
            //返回匹配到的结果
            String store_id = matcher.group();
            return store_id.substring(store_id.indexOf("=") + 1);
        }
        return "";
    }


}
