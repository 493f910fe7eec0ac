/*
 * Checks a whole string against a precompiled pattern for mainland mobile numbers; null gives
 * false.
 */
package com.jk.jingkehui.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    //中国大陆手机号：已分配的号段，共11位
    private static final Pattern MOBILE_EXACT = Pattern.compile(
            "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");

    /**
     * 精确校验手机号
     */
    public static boolean isMobileExact(String input) {
        // matches() requires the entire input to fit, so leading or trailing spaces fail.
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
