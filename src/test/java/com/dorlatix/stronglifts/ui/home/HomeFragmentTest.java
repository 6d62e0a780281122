/*
 * Starts the main screen under Robolectric in kg units and checks the home tab: the next workout's
 * lift names and weights, the panel for the last workout, and the intent sent by the start button.
 * Each check is made first with no saved workout, then after one a workout dated today. A third
 * test checks that the review button opens a store listing, hides itself, and stays hidden on a
 * later start.
 */
package com.dorlatix.stronglifts.ui.home;

import static com.dorlatix.stronglifts.TestSupport.click;
import static com.dorlatix.stronglifts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.TestSupport;
import com.dorlatix.stronglifts.activities.WorkoutActivity;
import com.dorlatix.stronglifts.database.Workouts;
import com.dorlatix.stronglifts.preferences.Workoutweights;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Runs before each test, so all three start in kg units.
     */
    @Before
    public void setUp() {
        TestSupport.setUp("kg");
    }

    @Test
    public void withNoWorkoutsTheNextIsAAtTheSetUpWeights() {
        MainActivity main = TestSupport.startMain();
        // With no saved workout, the last-workout panel is gone.
        assertEquals(View.GONE, main.findViewById(R.id.lastWorkoutLinear).getVisibility());
        assertEquals("60kg", text(main, R.id.exerciseWeightNext1));
        assertEquals("Bench Press", text(main, R.id.exercise2nameNext));
        assertEquals("40.5kg", text(main, R.id.exerciseWeightNext2));
        assertEquals("Barbell Row", text(main, R.id.exercise3nameNext));
        assertEquals("50kg", text(main, R.id.exerciseWeightNext3));

        click(main, R.id.startWorkoutButton);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), start.getComponent().getClassName());
        // No extras at all: the workout screen gets neither a workoutid nor a datemilli, unlike a
        // tap in the history grid.
        assertNull(start.getExtras());
    }

    @Test
    public void afterWorkoutATheNextIsBWithSquatProgressed() {
        // With a squat increment of 2.5, the saved squat of 60 becomes 60 + 2.5 = 62.5 for the
        // next workout.
        Workoutweights.setExerciseIncrements(TestSupport.context(), Workoutweights.SQUAT_INCREMENTS_PREF, "2.5");
        Workouts saved = TestSupport.saveWorkout("a", 0, "60", "40.5", "50");
        MainActivity main = TestSupport.startMain();
        assertEquals("62.5kg", text(main, R.id.exerciseWeightNext1));
        assertEquals("Overhead Press", text(main, R.id.exercise2nameNext));
        assertEquals("30kg", text(main, R.id.exerciseWeightNext2));
        assertEquals("Deadlift", text(main, R.id.exercise3nameNext));
        assertEquals("100kg", text(main, R.id.exerciseWeightNext3));

        assertEquals(View.VISIBLE, main.findViewById(R.id.lastWorkoutLinear).getVisibility());
        // The last-workout panel repeats the saved workout's figures.
        assertEquals("60kg", text(main, R.id.exerciseWeightDetail1));
        assertEquals("40.5kg", text(main, R.id.exerciseWeightDetail2));
        assertEquals("Barbell Row", text(main, R.id.exercise3name));
        assertEquals("50kg", text(main, R.id.exerciseWeightDetail3));
        assertEquals("5", text(main, R.id.textViewSet5third));

        click(main, R.id.startWorkoutButton);
        Intent start = shadowOf(main).getNextStartedActivity();
        // The saved workout is dated today (offset 0), and the start button passes its id instead
        // of sending no extras.
        assertEquals((long) saved.getId(), start.getLongExtra("workoutid", -1));
    }

    @Test
    public void reviewOpensTheStoreListingOnceThenStaysHidden() {
        MainActivity main = TestSupport.startMain();
        click(main, R.id.reviewButton);
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // The listing is picked out by the app's package name in the id query parameter.
        assertEquals("com.dorlatix.stronglifts", review.getData().getQueryParameter("id"));
        assertEquals(View.GONE, main.findViewById(R.id.reviewButton).getVisibility());

        // A second activity still hides the button, so the effect of the tap outlives the first
        // activity.
        main = TestSupport.startMain();
        assertEquals(View.GONE, main.findViewById(R.id.reviewButton).getVisibility());
        assertFalse(main.findViewById(R.id.reviewButton).isShown());
    }
}
