/*
 * Drives WorkoutActivity after a "kg" set-up. The first test records a new workout A: the weights
 * come from set-up, set circles cycle through rep counts and show a rest timer, and the weight
 * dialog rejects empty input. Saving is refused until every circle is filled, and the next new
 * workout is B with one deadlift set. The second test opens a saved workout by id, edits a set,
 * and deletes the workout after one cancelled try.
 */
package com.dorlatix.stronglifts.activities;

import static com.dorlatix.stronglifts.TestSupport.answerDialog;
import static com.dorlatix.stronglifts.TestSupport.click;
import static com.dorlatix.stronglifts.TestSupport.menu;
import static com.dorlatix.stronglifts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.TestSupport;
import com.dorlatix.stronglifts.database.Workouts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp("kg");
        // Starting MainActivity once loads the stored unit into the static UNIT, so workout
        // screens show "kg".
        TestSupport.startMain();
    }

    private static WorkoutActivity open(Intent intent) {
        return Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
    }

    @Test
    public void recordingANewWorkout() {
        // A null intent means a new workout; with none saved yet it is type A, with squat, bench
        // press and barbell row.
        WorkoutActivity workout = open(null);
        assertEquals("60", text(workout, R.id.exerciseWeightDetail1));
        assertEquals("Bench Press", text(workout, R.id.exercise2name));
        assertEquals("40.5", text(workout, R.id.exerciseWeightDetail2));
        assertEquals("Barbell Row", text(workout, R.id.exercise3name));
        assertEquals("50", text(workout, R.id.exerciseWeightDetail3));
        assertEquals("kg", text(workout, R.id.unitTextview3));

        // A tap cycles 5, 4, 3, 2, 1, empty and shows the rest timer, whose close control hides it.
        View circle = workout.findViewById(R.id.textViewSet4second);
        View timer = workout.findViewById(R.id.chronometerLayout);
        assertEquals(View.GONE, timer.getVisibility());
        // The first tap gives 5 and shows the timer, and each further tap lowers the count by one
        // until it is empty.
        click(circle);
        assertEquals("5", text(workout, R.id.textViewSet4second));
        assertEquals(View.VISIBLE, timer.getVisibility());
        // removeChronometer is the close control's handler, called here directly.
        workout.removeChronometer(timer);
        assertEquals(View.GONE, timer.getVisibility());
        for (String reps : new String[]{"4", "3", "2", "1", ""}) {
            click(circle);
            assertEquals(reps, text(workout, R.id.textViewSet4second));
        }

        // Changing a weight: empty input keeps the dialog open.
        click(workout, R.id.exerciseWeightDetail1);
        // answerDialog types into the dialog's field and presses OK; with "" the same dialog stays
        // showing, and "62.5" is then accepted in it.
        AlertDialog dialog = answerDialog("", AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        assertEquals(workout.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast());
        answerDialog("62.5", AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("62.5", text(workout, R.id.exerciseWeightDetail1));

        // Taps the first 14 of the 15 circles once each, setting each to 5; the last deadlift-row
        // circle stays empty, so saving is refused and no record exists.
        for (int i = 0; i < 14; i++) {
            click(workout, TestSupport.CIRCLES[i]);
        }
        menu(workout, R.id.saveWorkout);
        assertEquals(workout.getString(R.string.workout_not_finished), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Workouts.count(Workouts.class));

        // Filling the fifteenth circle completes the workout, and a second tap on squat set 2
        // lowers it to 4, giving squat sets "5,4,5,5,5" at the dialog's 62.5 while bench keeps its
        // set-up weight of 40.5.
        click(workout, TestSupport.CIRCLES[14]);
        click(workout, R.id.textViewSet2);
        menu(workout, R.id.saveWorkout);
        assertTrue(workout.isFinishing());
        Workouts saved = Workouts.first(Workouts.class);
        assertEquals("a", saved.getWorkouttype());
        assertEquals("62.5", saved.getSquatweight());
        assertEquals("40.5", saved.getBenchweight());
        assertEquals("5,4,5,5,5", saved.getSquatsets());
        assertEquals("5,5,5,5,5", saved.getRowsets());

        // The next new workout is B, with one deadlift circle.
        WorkoutActivity next = open(null);
        assertEquals("Overhead Press", text(next, R.id.exercise2name));
        assertEquals("30", text(next, R.id.exerciseWeightDetail2));
        assertEquals("Deadlift", text(next, R.id.exercise3name));
        assertEquals("1x5", text(next, R.id.exercise3SetsReps));
        assertEquals(View.VISIBLE, next.findViewById(R.id.textViewSet1third).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.textViewSet2third).getVisibility());

        // Back does not finish the screen at once; it shows a confirmation dialog, and only its
        // positive button finishes.
        next.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(leave.isShowing());
        assertFalse(next.isFinishing());
        click(leave.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(next.isFinishing());
    }

    @Test
    public void editingAndDeletingASavedWorkout() {
        // Saves workout B from one day ago with squat 60, press 30 and deadlift 100, then
        // overwrites the press sets so that the third press circle shows 3.
        Workouts saved = TestSupport.saveWorkout("b", 1, "60", "30", "100");
        saved.setShouldersets("5,5,3,5,5");
        saved.save();
        WorkoutActivity workout = open(new Intent().putExtra("workoutid", saved.getId()));
        assertEquals("3", text(workout, R.id.textViewSet3second));
        assertEquals("100", text(workout, R.id.exerciseWeightDetail3));
        // The tap lowers 3 to 2, and the save updates the same record, so the count stays at 1 and
        // the sets become "5,5,2,5,5".
        click(workout, R.id.textViewSet3second);
        menu(workout, R.id.saveWorkout);
        assertEquals(1, Workouts.count(Workouts.class));
        assertEquals("5,5,2,5,5", Workouts.findById(Workouts.class, saved.getId()).getShouldersets());

        workout = open(new Intent().putExtra("workoutid", saved.getId()));
        menu(workout, R.id.deleteWorkout);
        // The negative button cancels, so the record remains; the positive button then deletes it
        // and finishes the screen.
        answerDialog(null, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, Workouts.count(Workouts.class));
        menu(workout, R.id.deleteWorkout);
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        assertNull(Workouts.findById(Workouts.class, saved.getId()));
        assertTrue(workout.isFinishing());
    }
}
