/*
 * Drives SetUpActivity as a first-time user. MainActivity redirects there, and fill picks the
 * second unit, types the five weights and presses save. One test checks that every weight, the
 * unit and the set-up flag are stored and that MainActivity is started next. The other leaves the
 * row field empty and checks for a toast, nothing stored and the screen left open.
 */
package com.dorlatix.stronglifts;

import static com.dorlatix.stronglifts.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.dorlatix.stronglifts.preferences.Workoutweights;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    private SetUpActivity fill(String squat, String bench, String row, String shoulders, String deadlift) {
        // A fresh MainActivity redirects because nothing is stored; next asserts that the started
        // activity is SetUpActivity and builds it from that intent.
        SetUpActivity setUp = TestSupport.next(Robolectric.buildActivity(MainActivity.class).setup().get(), SetUpActivity.class);
        ((Spinner) setUp.findViewById(R.id.weightUnit)).setSelection(1);
        // Idles the main looper so any callback posted by the spinner's selection runs before the
        // fields are filled and saved.
        TestSupport.idle();
        ((EditText) setUp.findViewById(R.id.squatInitialWeight)).setText(squat);
        ((EditText) setUp.findViewById(R.id.benchInitialWeight)).setText(bench);
        ((EditText) setUp.findViewById(R.id.rowInitialWeight)).setText(row);
        ((EditText) setUp.findViewById(R.id.shouldersInitialWeight)).setText(shoulders);
        ((EditText) setUp.findViewById(R.id.deadliftInitialWeight)).setText(deadlift);
        TestSupport.menu(setUp, R.id.saveWorkout);
        return setUp;
    }

    @Test
    public void saveStoresTheWeightsAndUnitThenOpensMain() {
        // "40.5" checks that a decimal weight is stored exactly as typed.
        SetUpActivity setUp = fill("60", "40.5", "50", "30", "100");
        assertEquals("60", Workoutweights.getExerciseWeight(context(), Workoutweights.SQUAT_WEIGHT_PREF));
        assertEquals("40.5", Workoutweights.getExerciseWeight(context(), Workoutweights.BENCH_WEIGHT_PREF));
        assertEquals("50", Workoutweights.getExerciseWeight(context(), Workoutweights.ROWS_WEIGHT_PREF));
        assertEquals("30", Workoutweights.getExerciseWeight(context(), Workoutweights.SHOULDER_WEIGHT_PREF));
        assertEquals("100", Workoutweights.getExerciseWeight(context(), Workoutweights.DEADLIFT_WEIGHT_PREF));
        assertEquals("kg", Workoutweights.getUnit(context()));
        assertTrue(Workoutweights.isWorkoutSet(context()));
        assertTrue(setUp.isFinishing());
        // next asserts that SetUpActivity's last start was MainActivity and builds it.
        TestSupport.next(setUp, MainActivity.class);
    }

    @Test
    public void anEmptyFieldStoresNothing() {
        SetUpActivity setUp = fill("60", "40.5", "", "30", "100");
        assertEquals(setUp.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertFalse(Workoutweights.isWorkoutSet(context()));
        // No save took place, so the squat weight and the unit read back as "45.0" and "lb", the
        // values returned when nothing was stored.
        assertEquals("45.0", Workoutweights.getExerciseWeight(context(), Workoutweights.SQUAT_WEIGHT_PREF));
        assertEquals("lb", Workoutweights.getUnit(context()));
        // The screen stays open so the user can fill in the missing field.
        assertFalse(setUp.isFinishing());
    }
}
