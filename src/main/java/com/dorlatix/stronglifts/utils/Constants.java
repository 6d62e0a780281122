/*
 * Shared string keys that name the five lifts and the two workouts, "a" and "b".
 */
package com.dorlatix.stronglifts.utils;

public class Constants {
    public static String SQUAT = "squat";
    public static String DEADLIFT = "deadlift";
    public static String BENCH = "bench";
    public static String ROW = "row";
    public static String SHOULDER = "shoulder";
    public static String WORKOUT_A = "a";
    public static String WORKOUT_B = "b";
}
