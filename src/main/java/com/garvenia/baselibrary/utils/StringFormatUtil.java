/*
 * Builds display text for Android views: it formats string resources with arguments, parses HTML
 * into Spanned text on both old and new API levels, and wraps plain strings in a
 * SpannableStringBuilder with clickable, coloured or strikethrough ranges. Each span method finds
 * its target with indexOf on the original string. Spans are set exclusive-exclusive, so text typed
 * at either edge does not extend them. A clickable span reused across several ranges is wrapped
 * once per range by copyOf.
 */
package com.garvenia.baselibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串格式化工具类：
 * <p>
 * 封装了string的格式化，html解析，协议文字点击，冲刷线等工具方法
 *
 */
public class StringFormatUtil {

  /*****************************************静态工具方法区*************************************************/


  /**
   * 获取string资源文件形式
   *
   * @param stringId
   * @return
   */
  public static String getString(Context mContext, int stringId) {
    return mContext.getResources().getString(stringId);
  }

  /**
   * string资源文件形式+格式化
   *
   * @param stringId
   * @param string
   * @return
   */
  public static String getString(Context mContext, int stringId, String string) {
    return String.format(mContext.getResources().getString(stringId), string);
  }

  /**
   * string资源文件形式+格式化
   *
   * @param stringId
   * @param strings
   * @return
   */
  public static String getString(Context mContext, int stringId, String[] strings){
    // The array is passed as the varargs Object[] itself, so its elements fill the format
    // specifiers in order, e.g. {"3","5"} into "%s of %s" gives "3 of 5".
    return String.format(mContext.getResources().getString(stringId), strings);
  }


  /**
   * 解析html内容
   *
   * @param content ：html内容
   * @return
   */

  public static Spanned fromHtml(String content) {
    // The flags overload exists only from Android N (API 24); FROM_HTML_MODE_LEGACY matches the
    // parsing of the one-argument call used on older releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(content);
    }
  }


  /**
   * Formats the resource with the arguments first and then parses the result as HTML, so arguments
   * may carry tags of their own.
   */
  public static Spanned fromHtml(Context mContext, int stringId, String... strings) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(String.format(mContext.getResources().getString(stringId), strings), Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(String.format(mContext.getResources().getString(stringId), strings));
    }
  }


  /**
   * 法律条文协议：
   * 从字符串中筛选出所有以中文书名号为界的法律条文，并设置点击
   *
   * @return
   */
  public static SpannableStringBuilder protocol(String totalStr, ClickableSpan clickableSpan) {
    SpannableStringBuilder spanStr = new SpannableStringBuilder(totalStr);
    // The non-greedy group stops at the first closing mark, so "《A》和《B》" yields two matches, 《A》
    // and 《B》, rather than one match spanning both.
    Pattern p = Pattern.compile("《(.*?)》");
    Matcher m = p.matcher(totalStr);
    while (m.find()) {
      int start = 0;
      int end = 0;
      // The brackets are added back so the span covers them too; start plus length gives the
      // exclusive end, e.g. 《A》 at index 2 spans 2 to 5.
      String findStr = "《" + m.group(1) + "》";
      start = totalStr.indexOf(findStr);
      end = findStr.length();
      end = start + end;
      // Each match gets its own wrapper, because setting the caller's single span object again
      // would move it off the earlier matches.
      spanStr.setSpan(copyOf(clickableSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spanStr;
  }

  /**
   * 协议处理
   *
   * @param totalStr
   * @param textToCover
   * @param clickableSpan
   * @return
   */
  public static SpannableStringBuilder protocol(String totalStr, String textToCover, ClickableSpan clickableSpan) {
    SpannableStringBuilder spanStr = new SpannableStringBuilder(totalStr);
    // Only the first occurrence is covered; if the text is absent, the builder comes back with no
    // spans.
    if (totalStr.indexOf(textToCover) > -1) {
      int s = totalStr.indexOf(textToCover);
      int e = s + textToCover.length();
      spanStr.setSpan(clickableSpan, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spanStr;
  }


  /**
   * 针对协议处理
   *
   * @param totalStr
   * @param textsToCover
   * @param clickableSpans
   * @return
   */
  public static SpannableStringBuilder protocol(String totalStr, String[] textsToCover, ClickableSpan[] clickableSpans) {
    SpannableStringBuilder spanStr = new SpannableStringBuilder(totalStr);
    // textsToCover[i] is paired with clickableSpans[i], so clickableSpans must be at least as long
    // as textsToCover; texts that are not found are skipped.
    for (int i = 0; i < textsToCover.length; i++) {
      if (totalStr.indexOf(textsToCover[i]) > -1) {
        int start = totalStr.indexOf(textsToCover[i]);
        int end = start + textsToCover[i].length();
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#DA2230")), start,
            end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickableSpans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return spanStr;
  }

  /**
   * 针对协议处理
   *
   * @param totalStr
   * @param textsToCover
   * @param clickableSpan
   * @return
   */
  public static SpannableStringBuilder protocol(String totalStr, String[] textsToCover, ClickableSpan clickableSpan) {
    SpannableStringBuilder spanStr = new SpannableStringBuilder(totalStr);
    for (String str : textsToCover) {
      if (totalStr.indexOf(str) > -1) {
        int start = totalStr.indexOf(str);
        int end = start + str.length();
        spanStr.setSpan(copyOf(clickableSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return spanStr;
  }


  /**
   * 冲刷线 ：中间线
   *
   * @param totalStr
   * @param coverStr
   * @return
   */
  public static SpannableStringBuilder drawLine(String totalStr, String coverStr) {
    SpannableStringBuilder spanStr = new SpannableStringBuilder(totalStr);
    int s = totalStr.indexOf(coverStr);
    // The strike runs from the first occurrence of coverStr to the end of the string, e.g. "原价￥99"
    // with "￥" strikes "￥99", indices 2 to 5.
    int e = totalStr.length();
    if (s > -1) {
      spanStr.setSpan(new StrikethroughSpan(), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spanStr;
  }

  /**
   * 直接冲刷：价格
   *
   * @return
   */
  public static SpannableStringBuilder drawLine(String totalStr) {
    return drawLine(totalStr, "￥");
  }

  /**
   * Delegates both click handling and drawing to the given span but is a distinct object, so the
   * same behaviour can sit on several ranges at once.
   */
  private static ClickableSpan copyOf(final ClickableSpan span) {
    return new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        span.onClick(widget);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        span.updateDrawState(ds);
      }
    };
  }


}
