/*
 * Rounds half up to a number of decimal places, for example round(2.456, 2) gives 245.6, then 246,
 * then 2.46.
 */
package com.dorlatix.stronglifts.utils;

public class Utils {

    public static double round(double value, int places) {
        int factor = (int) Math.pow(10,places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }


}
