package com.dorlatix.stronglifts.ui.history;

import static com.dorlatix.stronglifts.TestSupport.click;
import static com.dorlatix.stronglifts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.TestSupport;
import com.dorlatix.stronglifts.activities.WorkoutActivity;
import com.dorlatix.stronglifts.database.Workouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HistoryFragmentTest {

    @Test
    public void theMonthGridMarksWorkoutsAndOpensThem() {
        TestSupport.setUp("kg");
        Workouts saved = TestSupport.saveWorkout("a", 0, "60", "40.5", "50");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.navigationHistory);

        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        RecyclerView grid = main.findViewById(R.id.scheduleRecyclerView);
        assertEquals(blanks + today.getActualMaximum(Calendar.DAY_OF_MONTH), grid.getAdapter().getItemCount());
        assertEquals(title(today), text(main, R.id.monthTextTextView));
        if (blanks > 0) {
            assertEquals("", text(cell(grid, 0), R.id.dateText));
        }
        assertEquals("01", text(cell(grid, blanks), R.id.dateText));

        // Today's cell has the mark and opens the saved workout.
        View todayCell = cell(grid, blanks + today.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.isWorkoutCircle).getVisibility());
        click(todayCell);
        assertEquals((long) saved.getId(), shadowOf(main).getNextStartedActivity().getLongExtra("workoutid", -1));

        // Another day opens a new workout dated that day, and saving it marks the day.
        int otherDay = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        View otherCell = cell(grid, blanks + otherDay - 1);
        assertEquals(View.GONE, otherCell.findViewById(R.id.isWorkoutCircle).getVisibility());
        click(otherCell);
        Intent intent = shadowOf(main).getNextStartedActivity();
        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
        first.set(Calendar.DAY_OF_MONTH, otherDay);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(first.getTime()), workout.getTitle().toString());
        for (int i = 0; i < 11; i++) {
            click(workout, TestSupport.CIRCLES[i]);
        }
        TestSupport.menu(workout, R.id.saveWorkout);
        List<Workouts> onThatDay = Workouts.find(Workouts.class, "workouttype = ?", "b");
        assertEquals(otherDay, onThatDay.get(0).getDate().get(Calendar.DAY_OF_MONTH));
        controller.pause().resume();
        TestSupport.idle();
        assertEquals(View.VISIBLE, cell(grid, blanks + otherDay - 1).findViewById(R.id.isWorkoutCircle).getVisibility());

        // The arrows change the month.
        click(main, R.id.goForwardOneMonth);
        today.add(Calendar.MONTH, 1);
        assertEquals(title(today), text(main, R.id.monthTextTextView));
        click(main, R.id.goBackOneMonth);
        click(main, R.id.goBackOneMonth);
        today.add(Calendar.MONTH, -2);
        assertEquals(title(today), text(main, R.id.monthTextTextView));
        assertNotEquals(View.VISIBLE, cell(grid, blanks + otherDay - 1).findViewById(R.id.isWorkoutCircle).getVisibility());
    }

    private static String title(Calendar month) {
        return month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + month.get(Calendar.YEAR);
    }

    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
