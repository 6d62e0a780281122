/*
 * Reads the stored unit into the static UNIT first, then either sends a user who has not finished
 * set-up to SetUpActivity and closes, or inflates the layout and hooks its four bottom-bar text
 * views to onClick. onClick picks a fragment by which view was tapped, marks only that view
 * selected and replaces the container's content with the new fragment. On a fresh start it
 * simulates a tap on Home; after recreation the fragment manager brings back the earlier fragment
 * instead.
 */
package com.dorlatix.stronglifts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorlatix.stronglifts.preferences.Workoutweights;
import com.dorlatix.stronglifts.ui.history.HistoryFragment;
import com.dorlatix.stronglifts.ui.home.HomeFragment;
import com.dorlatix.stronglifts.ui.progression.ProgressionFragment;
import com.dorlatix.stronglifts.ui.settings.SettingsFragment;

/**
 * Launcher screen. Until the starting weights are stored it hands over to SetUpActivity; after
 * that it hosts the four screens, switched by the bottom bar.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The stored weight unit, "lb" or "kg", appended to every weight shown.
     */
    public static String UNIT = "lb";

    TextView navigationHome, navigationHistory, navigationProgression, navigationSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UNIT is set before the set-up check, so it holds the stored unit even on the path that
        // leaves for SetUpActivity.
        UNIT = Workoutweights.getUnit(getApplicationContext());
        if (!Workoutweights.isWorkoutSet(getApplicationContext())) {
            startActivity(new Intent(MainActivity.this, SetUpActivity.class));
            // finish() removes this screen, so going back from set-up does not land on an empty
            // launcher; the return skips inflating the views that onClick needs.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        navigationHome = findViewById(R.id.navigationHome);
        navigationHistory = findViewById(R.id.navigationHistory);
        navigationProgression = findViewById(R.id.navigationProgression);
        navigationSettings = findViewById(R.id.navigationSettings);
        navigationHome.setOnClickListener(this);
        navigationHistory.setOnClickListener(this);
        navigationProgression.setOnClickListener(this);
        navigationSettings.setOnClickListener(this);
        // Only on a fresh start: after recreation a forced Home tap would replace the restored
        // fragment.
        if (savedInstanceState == null) {
            onClick(navigationHome);
        }
    }

    @Override
    public void onClick(View view) {
        Fragment fragment;
        if (view == navigationHistory) {
            fragment = new HistoryFragment();
        } else if (view == navigationProgression) {
            fragment = new ProgressionFragment();
        } else if (view == navigationSettings) {
            fragment = new SettingsFragment();
        } else {
            // Any other view, navigationHome included, falls through to Home.
            fragment = new HomeFragment();
        }
        // A view equals at most one of the four, so exactly one bar item ends up selected.
        navigationHome.setSelected(view == navigationHome);
        navigationHistory.setSelected(view == navigationHistory);
        navigationProgression.setSelected(view == navigationProgression);
        navigationSettings.setSelected(view == navigationSettings);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
