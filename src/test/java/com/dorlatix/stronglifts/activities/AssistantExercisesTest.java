/*
 * Follows assistant exercises from end to end. From the Settings tab it opens each workout's
 * setting screen and adds two exercises to workout A through AddAssistantActivity. It checks how
 * they show in the settings list and in WorkoutActivity, edits one from the workout screen and
 * deletes it from the settings screen, and checks the stored Assistant records after each step. A
 * second test stores twelve exercises and scrolls a short screen's list to check that reused rows
 * show only their own weight.
 */
package com.dorlatix.stronglifts.activities;

import static com.dorlatix.stronglifts.TestSupport.answerDialog;
import static com.dorlatix.stronglifts.TestSupport.click;
import static com.dorlatix.stronglifts.TestSupport.menu;
import static com.dorlatix.stronglifts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.TestSupport;
import com.dorlatix.stronglifts.database.Assistant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssistantExercisesTest {

    /**
     * An empty string leaves that field blank, which lets a caller check that the save is
     * rejected.
     */
    private static void fill(AddAssistantActivity add, String name, String weight, String sets, String reps) {
        ((EditText) add.findViewById(R.id.name)).setText(name);
        ((EditText) add.findViewById(R.id.weight)).setText(weight);
        ((EditText) add.findViewById(R.id.sets)).setText(sets);
        ((EditText) add.findViewById(R.id.reps)).setText(reps);
        menu(add, R.id.saveWorkout);
    }

    private static View row(WorkoutSettingActivity settings, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be read.
        return ((RecyclerView) settings.findViewById(R.id.assistantExercises)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addingEditingAndDeletingAnExercise() {
        TestSupport.setUp("kg");
        MainActivity main = TestSupport.startMain();
        click(main, R.id.navigationSettings);
        click(main, R.id.workoutB);
        // Each workout button starts WorkoutSettingActivity, and the title and lift names checked
        // here come from the intent that was recorded.
        WorkoutSettingActivity workoutB = TestSupport.next(main, WorkoutSettingActivity.class);
        assertEquals("Workout B", workoutB.getTitle().toString());
        assertEquals("Deadlift", text(workoutB, R.id.exercise3));
        click(main, R.id.workoutA);
        // Kept as a controller so the later pause and resume let the screen pick up the added
        // exercises before its rows are read.
        ActivityController<WorkoutSettingActivity> controller = Robolectric.buildActivity(
                WorkoutSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        WorkoutSettingActivity workoutA = controller.get();
        assertEquals("Workout A", workoutA.getTitle().toString());
        assertEquals("Bench Press", text(workoutA, R.id.exercise2));
        assertEquals("Barbell Row", text(workoutA, R.id.exercise3));

        // addAssistant is the add button's handler, called here with a null view.
        workoutA.addAssistant(null);
        AddAssistantActivity add = TestSupport.next(workoutA, AddAssistantActivity.class);
        // Reps are left empty, so the save shows a toast and stores no record.
        fill(add, "Dips", "0", "3", "");
        assertEquals(add.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Assistant.count(Assistant.class));
        fill(add, "Dips", "0", "3", "10");
        assertTrue(add.isFinishing());
        workoutA.addAssistant(null);
        add = TestSupport.next(workoutA, AddAssistantActivity.class);
        fill(add, "Curls", "20", "2", "12");
        controller.pause().resume();
        TestSupport.idle();
        assertEquals("Dips", text(row(workoutA, 0), R.id.name));
        assertEquals("sets 3, reps 10", text(row(workoutA, 0), R.id.description));
        // In the settings list, weight "0" shows as empty text and 20 shows as "20 kg" with a
        // space.
        assertEquals("", text(row(workoutA, 0), R.id.weight));
        assertEquals("20 kg", text(row(workoutA, 1), R.id.weight));

        // The exercises of A show in workout A only; a tap there opens one for editing.
        ActivityController<WorkoutActivity> workoutController = Robolectric.buildActivity(WorkoutActivity.class).setup();
        RecyclerView inWorkout = workoutController.get().findViewById(R.id.assistantExercises);
        assertEquals(2, inWorkout.getAdapter().getItemCount());
        // The workout screen writes weight as "20kg" with no space and sets and reps as "2x12".
        assertEquals("20kg", text(inWorkout.findViewHolderForAdapterPosition(1).itemView, R.id.weight));
        assertEquals("2x12", text(inWorkout.findViewHolderForAdapterPosition(1).itemView, R.id.description));
        // Workout B's list shows neither exercise, because both were added from A.
        assertEquals(0, ((RecyclerView) workoutB.findViewById(R.id.assistantExercises)).getAdapter().getItemCount());

        // A tap on a row in the workout screen opens the add screen titled "Update" and filled
        // with that exercise.
        click(inWorkout.findViewHolderForAdapterPosition(0).itemView);
        AddAssistantActivity edit = TestSupport.next(workoutController.get(), AddAssistantActivity.class);
        assertEquals("Update", edit.getTitle().toString());
        assertEquals("Dips", text(edit, R.id.name));
        fill(edit, "Dips", "10", "4", "8");
        Assistant dips = Assistant.find(Assistant.class, "name = ?", "Dips").get(0);
        // The count stays at 2, so the edit rewrote the existing Dips record and kept its type
        // "a".
        assertEquals(2, Assistant.count(Assistant.class));
        assertEquals("10", dips.getWeight());
        assertEquals(4, dips.getSets());
        assertEquals("a", dips.getWorkouttype());
        // A full stop and restart cycle, after which the list is looked up again and must show the
        // new "4x8".
        workoutController.pause().stop().restart().start().resume();
        TestSupport.idle();
        inWorkout = workoutController.get().findViewById(R.id.assistantExercises);
        assertEquals("4x8", text(inWorkout.findViewHolderForAdapterPosition(0).itemView, R.id.description));

        // A tap on a row in the settings list also opens the exercise for editing; the delete menu
        // item then asks for confirmation, and the positive button removes it.
        click(row(workoutA, 0));
        edit = TestSupport.next(workoutA, AddAssistantActivity.class);
        assertEquals("Update", edit.getTitle().toString());
        menu(edit, R.id.deleteWorkout);
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals(1, Assistant.count(Assistant.class));
        // Only Dips was removed, and Curls remains.
        assertFalse(Assistant.find(Assistant.class, "name = ?", "Curls").isEmpty());
    }

    /**
     * A 360 by 500 dp screen is too short for twelve rows, so scrolling must reuse row views.
     */
    @Test
    @Config(qualifiers = "w360dp-h500dp")
    public void rowsScrolledBackIntoViewShowOnlyTheirOwnWeight() {
        TestSupport.setUp("kg");
        for (int i = 0; i < 12; i++) {
            Assistant assistant = new Assistant();
            assistant.setWorkouttype("a");
            assistant.setName("Exercise " + i);
            // Every fourth exercise gets weight i + 10: positions 0, 4 and 8 hold 10, 14 and 18,
            // and the rest hold "0".
            assistant.setWeight(i % 4 == 0 ? String.valueOf(i + 10) : "0");
            assistant.save();
        }
        WorkoutSettingActivity settings = Robolectric.buildActivity(WorkoutSettingActivity.class,
                new Intent().putExtra("workouttype", "a")).setup().get();
        RecyclerView list = settings.findViewById(R.id.assistantExercises);
        // At each 60 dp step every visible row is checked: for example, position 4 must read "14
        // kg" and position 5 must read "".
        TestSupport.scrollDownAndBack(list, 60, row -> {
            int position = list.getChildAdapterPosition(row);
            assertEquals(position % 4 == 0 ? (position + 10) + " kg" : "", text(row, R.id.weight));
        });
    }
}
