/*
 * Rounds a decimal string exactly: round("2.345", 2, BigDecimal.ROUND_HALF_UP) returns "2.35".
 */
package com.yy.mobile.ui.basicfunction.livenotice.util;

import java.math.BigDecimal;

public class MaxExtend {

    /**
     * 保留scale位小数，mode为BigDecimal的舍入方式
     */
    public static String round(String value, int scale, int mode) {
        return new BigDecimal(value).setScale(scale, mode).toString();
    }
}
