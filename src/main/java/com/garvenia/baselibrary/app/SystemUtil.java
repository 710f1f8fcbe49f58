package com.garvenia.baselibrary.app;

/**
 * @describe 系统工具类
 */
public class SystemUtil {

}
