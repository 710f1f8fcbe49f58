/*
 * Normalizes nullable or raw strings for display by defaulting missing numbers, currency symbols
 * and text, turning backslash-u escapes into characters, and prefixing relative image paths with a
 * base URL.
 */
package com.soldevik.mall.utils;

public class TextEmptyUtils {

  public static String getNumber(String text) {
    if (text == null || text.isEmpty() || text.equals("null")) {
      return "0";
    }
    return text;
  }

  public static String getSymbol(String symbol) {
    // Keeps only the part after the last slash, so "CNY/￥" becomes "￥".
    if ((symbol != null) && (symbol.contains("/"))) {
      symbol = symbol.substring(symbol.lastIndexOf("/") + 1);
    }

    if (symbol == null) {
      symbol = "￥";
    }
    return symbol;
  }

  public static String getChaniese(String str) {
    if (str == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer();
    int len = str.length();

    for (int i = 0; i < len; i++) {
      boolean add = true;
      if (str.charAt(i) == '\\') {
        // The backslash, the 'u' and four hex digits must all fit in the string, so i+5 must be at
        // most len-1.
        if (i < len - 5) {
          if ((str.charAt(i + 1) == 'u') || (str.charAt(i + 1) == 'U')) {
            // If the four characters are not hex, add stays true and the backslash is copied
            // unchanged.
            try {
              int value = Integer.parseInt(str.substring(i + 2, i + 6), 16);
              sb.append((char) value);
              i += 5;
              add = false;
            } catch (NumberFormatException e) {
            }
          }
        }
      }
      if (add) {
        sb.append(str.charAt(i));
      }
    }
    return sb.toString();
  }

  /**
   * 获取图片url
   */
  public static String getImageUrl(String imgUrl,String url) {
    if(imgUrl.startsWith("http")) {
      return imgUrl;
    } else {
      return url + imgUrl;
    }
  }


  /**
   * 返回字段，如果为空替换成""
   */
  public static String getText(String value) {
    if(value == null)
      return "";
    else
      return value;
  }

}
