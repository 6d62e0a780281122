package com.dorlatix.stronglifts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.database.Workouts;
import com.dorlatix.stronglifts.preferences.Workoutweights;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.function.Consumer;

/**
 * What the tests share: a stored set-up, saved workouts, and the steps a user takes.
 */
public class TestSupport {

    /** The set circles of WorkoutActivity: five per lift, in the order shown. */
    public static final int[] CIRCLES = {
            R.id.textViewSet1, R.id.textViewSet2, R.id.textViewSet3, R.id.textViewSet4, R.id.textViewSet5,
            R.id.textViewSet1second, R.id.textViewSet2second, R.id.textViewSet3second, R.id.textViewSet4second, R.id.textViewSet5second,
            R.id.textViewSet1third, R.id.textViewSet2third, R.id.textViewSet3third, R.id.textViewSet4third, R.id.textViewSet5third};

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starting weights as SetUpActivity stores them: squat 60, bench 40.5, row 50, press 30, deadlift 100. */
    public static void setUp(String unit) {
        Workoutweights.setExerciseWeight(context(), Workoutweights.SQUAT_WEIGHT_PREF, "60");
        Workoutweights.setExerciseWeight(context(), Workoutweights.BENCH_WEIGHT_PREF, "40.5");
        Workoutweights.setExerciseWeight(context(), Workoutweights.ROWS_WEIGHT_PREF, "50");
        Workoutweights.setExerciseWeight(context(), Workoutweights.SHOULDER_WEIGHT_PREF, "30");
        Workoutweights.setExerciseWeight(context(), Workoutweights.DEADLIFT_WEIGHT_PREF, "100");
        Workoutweights.setUnit(context(), unit);
        Workoutweights.workoutIsSet(context());
    }

    /** A saved workout of type "a" or "b", every set at five reps, dated daysAgo days back. */
    public static Workouts saveWorkout(String type, int daysAgo, String squat, String second, String third) {
        Workouts workout = new Workouts();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, -daysAgo);
        workout.setDate(date);
        workout.setWorkouttype(type);
        if (type.equals("a")) {
            workout.setWorkoutA(squat, second, third);
            workout.setWorkoutASets("5", "5", "5", "5", "5", "5", "5", "5", "5", "5", "5", "5", "5", "5", "5");
        } else {
            workout.setWorkoutB(squat, second, third);
            workout.setWorkoutBSets("5", "5", "5", "5", "5", "5", "5", "5", "5", "5", "5");
        }
        workout.save();
        return workout;
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void menu(Activity activity, int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    /** Types into the latest dialog's field and presses its button. */
    public static AlertDialog answerDialog(String input, int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (input != null) {
            ((TextView) shadowOf(dialog).getView()).setText(input);
        }
        click(dialog.getButton(button));
        return dialog;
    }

    /** The activity that from started, opened as Android would open it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list down six steps and back, so its rows are reused, and checks each row shown after every step. */
    public static void scrollDownAndBack(RecyclerView list, int stepDp, Consumer<View> check) {
        int step = stepDp * (int) list.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 12; i++) {
            list.scrollBy(0, i < 6 ? step : -step);
            for (int j = 0; j < list.getChildCount(); j++) {
                check.accept(list.getChildAt(j));
            }
        }
    }
}
