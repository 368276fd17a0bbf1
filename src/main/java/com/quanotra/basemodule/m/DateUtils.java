/*
 * Whole days from d1 to d2, truncated toward zero, and negative when d2 is earlier.
 */
package com.quanotra.basemodule.m;

import java.util.Date;

public class DateUtils {

    public static long daysBetween(Date d1, Date d2){
        return ((d2.getTime() - d1.getTime()) / (1000*60*60*24));
    }
}
