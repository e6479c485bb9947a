package com.yl.calculator.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AppUtil {
    /** The figure rounded half up to two decimals, e.g. "1234.565" gives "1234.57"; text that is no number comes back as it is. */
    public static String result(String number) {
        try {
            // toPlainString avoids exponent form, so "1.0E7" gives "10000000.00".
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** True for a plain non-negative decimal such as "12", "12.5" or ".5". */
    public static boolean isNumberOrDot(String text) {
        // A trailing dot such as "12." also passes. Signs, exponents and separators do not; null
        // gives false.
        return text != null && text.matches("\\d+\\.?\\d*|\\.\\d+");
    }
}
