/*
 * Checks two Workouts rules: isLastWorkoutCompleted reports a lift as complete only when every one
 * of its sets is "5", and maxValues takes each lift's highest weight across the saved workouts.
 */
package com.dorlatix.stronglifts.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlatix.stronglifts.TestSupport;
import com.dorlatix.stronglifts.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    @Test
    public void aLiftProgressesOnlyWhenEverySetHadFiveReps() {
        Workouts workout = new Workouts();
        // A fresh Workouts has no sets stored, so no lift counts as complete.
        assertFalse(workout.isLastWorkoutCompleted(workout, Constants.BENCH));
        // The ninth value, 4, falls among the five bench sets that follow the five squat sets, so
        // only bench fails; deadlift still fails because no B sets are stored.
        workout.setWorkoutASets("5", "5", "5", "5", "5", "5", "5", "5", "4", "5", "5", "5", "5", "5", "5");
        assertTrue(workout.isLastWorkoutCompleted(workout, Constants.SQUAT));
        assertFalse(workout.isLastWorkoutCompleted(workout, Constants.BENCH));
        assertTrue(workout.isLastWorkoutCompleted(workout, Constants.ROW));
        assertFalse(workout.isLastWorkoutCompleted(workout, Constants.DEADLIFT));
        workout.setWorkoutBSets("5", "5", "5", "5", "5", "5", "5", "5", "5", "5", "5");
        assertTrue(workout.isLastWorkoutCompleted(workout, Constants.DEADLIFT));
        workout.setDeadliftsets("3");
        assertFalse(workout.isLastWorkoutCompleted(workout, Constants.DEADLIFT));
    }

    @Test
    public void maxValuesSkipLiftsAbsentFromAWorkout() {
        TestSupport.saveWorkout("a", 2, "60", "40.5", "50");
        TestSupport.saveWorkout("b", 1, "62.5", "30", "100");
        // Squat takes 62.5 from B over 60 from A, bench and row come only from A, and press and
        // deadlift only from B; each maximum comes back in decimal form, such as "50.0".
        assertArrayEquals(new String[]{"62.5", "40.5", "50.0", "30.0", "100.0"}, Workouts.maxValues());
    }
}
