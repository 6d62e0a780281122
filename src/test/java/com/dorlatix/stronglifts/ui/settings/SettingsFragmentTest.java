/*
 * Opens settings in kg and checks the default increments and unit, then sets increments through
 * the dialog. An empty answer keeps the dialog open and shows a toast. An accepted answer closes
 * the dialog, updates the shown value and stores only the chosen lift's preference.
 */
package com.dorlatix.stronglifts.ui.settings;

import static com.dorlatix.stronglifts.TestSupport.answerDialog;
import static com.dorlatix.stronglifts.TestSupport.click;
import static com.dorlatix.stronglifts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.TestSupport;
import com.dorlatix.stronglifts.preferences.Workoutweights;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void aTapOnALiftStoresItsNewIncrement() {
        TestSupport.setUp("kg");
        MainActivity main = TestSupport.startMain();
        click(main, R.id.navigationSettings);
        assertEquals("5.0", text(main, R.id.squatIncrements));
        assertEquals("5.0", text(main, R.id.deadliftIncrements));
        assertEquals("kg", text(main, R.id.unitTextview5));

        click(main, R.id.squatIncrementLayout);
        // An empty answer is refused: the dialog stays open and the please-fill-all-fields toast
        // appears.
        AlertDialog dialog = answerDialog("", AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast());
        // The stored text is 2.55, so the third decimal of 2.555 is dropped.
        answerDialog("2.555", AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("2.55", text(main, R.id.squatIncrements));
        assertEquals("2.55", Workoutweights.getExerciseIncrements(main, Workoutweights.SQUAT_INCREMENTS_PREF));
        assertEquals("5.0", Workoutweights.getExerciseIncrements(main, Workoutweights.BENCH_INCREMENTS_PREF));

        click(main, R.id.deadliftIncrementLayout);
        answerDialog("10", AlertDialog.BUTTON_POSITIVE);
        // A whole number is stored as typed, without the .0 of the defaults, and the squat value
        // set earlier is left as it was.
        assertEquals("10", Workoutweights.getExerciseIncrements(main, Workoutweights.DEADLIFT_INCREMENTS_PREF));
        assertEquals("2.55", text(main, R.id.squatIncrements));
    }
}
