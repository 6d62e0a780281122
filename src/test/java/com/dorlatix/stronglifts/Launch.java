/*
 * Builds the package's launch intent and starts MainActivity with it. It then follows each
 * activity start that the current screen asks for, building each started activity in turn until
 * none remain. Finally it prints the last screen's class name and title and, for MainActivity, the
 * fragment in its container.
 */
package com.dorlatix.stronglifts;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app as the launcher does, under Robolectric (its host here), and prints the screen
 * that came up: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorlatix.stronglifts");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // getNextStartedActivity consumes each recorded start, so the loop ends once the newest
        // activity has started nothing; on a fresh install the first pass moves to SetUpActivity.
        while ((intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(next, intent).setup().get();
        }
        String screen = activity.getClass().getSimpleName();
        if (activity instanceof MainActivity) {
            screen += " showing " + ((AppCompatActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentContainer).getClass().getSimpleName();
        }
        System.out.println("Screen: " + screen + " (title \"" + activity.getTitle() + "\")");
    }
}
