/*
 * Stores in a private preference file whether the user has reviewed the app: SetAsReviewed writes
 * "1" under "isReviewd" and isReviewed reads it back.
 */
package com.dorlatix.stronglifts.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {
    private static final String REVIEW_PREFERENCE = "review_preference";

    public static void SetAsReviewed(Context context){
        SharedPreferences settings = context.getSharedPreferences(REVIEW_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("isReviewd", "1");
        // apply writes to disk in the background, but a read right after still sees the new value.
        editor.apply();


    }

    public static boolean isReviewed(Context context){

        SharedPreferences settings = context.getSharedPreferences(REVIEW_PREFERENCE, Context.MODE_PRIVATE);
        // A missing key defaults to "0", so this returns false until SetAsReviewed has run.
        String value = settings.getString("isReviewd","0");
        if(value.equals("1"))
            return true;
        else
            return false;

    }
}
