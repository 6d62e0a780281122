/*
 * Stores and reads workout settings as strings in one private SharedPreferences file named by
 * PREFERENCE_WORKOUT. The settings are the weight unit, a weight and an increment for each
 * exercise, and a flag marking the workout as set up. Every method opens that same file from the
 * given Context, so each call sees values committed by earlier calls. The key constants are the
 * keys callers pass to the exercise getters and setters, and every value is kept as text rather
 * than as a number.
 */
package com.dorlatix.stronglifts.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class Workoutweights {

    public static String PREFERENCE_WORKOUT = "workout";


    public static String SQUAT_WEIGHT_PREF = "squatweight";
    public static String BENCH_WEIGHT_PREF = "benchweight";
    public static String DEADLIFT_WEIGHT_PREF = "deadliftweight";
    public static String SHOULDER_WEIGHT_PREF = "shoulderweight";
    public static String ROWS_WEIGHT_PREF = "rowsweight";
    public static String UNIT_PREF = "unitpref";
    public static String WORKOUT_IS_SET="workoutisset";


    public static String SQUAT_INCREMENTS_PREF = "squatincrements";
    public static String BENCH_INCREMENTS_PREF = "benchincrements";
    public static String DEADLIFT_INCREMENTS_PREF = "deadliftincrements";
    public static String SHOULDER_INCREMENTS_PREF = "shoulderincrements";
    public static String ROWS_INCREMENTS_PREF = "rowsincrements";


    // LB OR KG
    public static void setUnit(Context mcoContext, String weight) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(UNIT_PREF, weight);

        editor.commit();
    }



    /**
     * Stores weight under whatever key the caller passes, normally one of the *_WEIGHT_PREF
     * constants. All keys share one file, so a key from another group would overwrite that group's
     * value.
     */
    public static void setExerciseWeight(Context mcoContext, String exerciseWeightPref, String weight) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(exerciseWeightPref, weight);

        editor.commit();
    }



    public static String getExerciseWeight(Context mcoContext, String exerciseName) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);

        // Picks the fallback that is used only when nothing is stored under exerciseName: 95.0 for
        // deadlift, 65.0 for rows, and 45.0 for squat, bench, shoulder and any unrecognised key.
        // For example, a first call with DEADLIFT_WEIGHT_PREF on a fresh install returns "95.0".
        String returnedWeight = "45.0";

        if (exerciseName.equals(SQUAT_WEIGHT_PREF)) {
            returnedWeight = "45.0";
        } else if (exerciseName.equals(BENCH_WEIGHT_PREF)) {
            returnedWeight = "45.0";
        } else if (exerciseName.equals(DEADLIFT_WEIGHT_PREF)) {
            returnedWeight = "95.0";
        } else if (exerciseName.equals(SHOULDER_WEIGHT_PREF)) {
            returnedWeight = "45.0";
        } else if (exerciseName.equals(ROWS_WEIGHT_PREF)) {
            returnedWeight = "65.0";
        }

        return sharedPref.getString(exerciseName, returnedWeight);
    }

    public static String getUnit(Context mcoContext) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);


        return sharedPref.getString(UNIT_PREF, "lb");
    }





    /**
     * Does the same write as setExerciseWeight; only the key the caller passes, normally an
     * *_INCREMENTS_PREF constant, keeps increments apart from weights.
     */
    public static void setExerciseIncrements(Context mcoContext, String exerciseWeightPref, String weight) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(exerciseWeightPref, weight);

        editor.commit();
    }


    public static String getExerciseIncrements(Context mcoContext, String exerciseName) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);

        // Uses one fallback of "5.0" for every exercise, unlike the per-exercise weight defaults.
        String returnedWeight = "5.0";


        return sharedPref.getString(exerciseName, returnedWeight);
    }



    /**
     * Stores the string "1" under WORKOUT_IS_SET; no method in this class removes it again.
     */
    public static void workoutIsSet(Context mcoContext) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(WORKOUT_IS_SET, "1");

        editor.commit();
    }


    public static boolean isWorkoutSet(Context mcoContext) {
        SharedPreferences sharedPref = mcoContext.getSharedPreferences(
                PREFERENCE_WORKOUT, Context.MODE_PRIVATE);

        boolean workoutIsSet;
        // Only the exact string "1" counts as set; a missing key reads as "0" and so returns
        // false.
        String isWorkoutSet = sharedPref.getString(WORKOUT_IS_SET, "0");

        if (isWorkoutSet.equals("1")) {
            workoutIsSet = true;
        } else {
            workoutIsSet = false;
        }

        return workoutIsSet;
    }


}
