/*
 * Exact division for figures shown to the user, e.g. minutes to hours: div(90, 60, 2) is 1.5.
 */
package com.weldeza.habit.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DateUtil {

    /**
     * v1 / v2 rounded half-up to scale decimal places.
     */
    public static double div(double v1, int v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
