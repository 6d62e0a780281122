/*
 * Drives the history tab's month grid under Robolectric and checks it against java.util.Calendar,
 * so every expectation follows the current date. The first test saves a workout for today. It then
 * checks the cell count, the month title, the leading blank cells and the mark on today. It also
 * checks the intents started by tapping a marked and an unmarked day, that a workout saved on the
 * unmarked day marks it once the screen returns, and that the arrows change the month. The second
 * test uses a short screen so scrolling recycles cell holders, and checks that each rebound cell
 * shows only its own day's text, mark and today styling.
 */
package com.dorlatix.stronglifts.ui.history;

import static com.dorlatix.stronglifts.TestSupport.click;
import static com.dorlatix.stronglifts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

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

/**
 * cell() calls findViewHolderForAdapterPosition, which gives null for a position that is not laid
 * out, so the first test relies on this tall screen holding the cells it reads.
 */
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
        // DAY_OF_WEEK counts Sunday as 1, so the grid is expected to start its weeks on Sunday: a
        // month beginning on a Sunday has no blank cells, and one beginning on a Wednesday (4) has
        // three.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        RecyclerView grid = main.findViewById(R.id.scheduleRecyclerView);
        // One item per blank plus one per day: a 31-day month starting on a Tuesday gives 2 + 31 =
        // 33 items.
        assertEquals(blanks + today.getActualMaximum(Calendar.DAY_OF_MONTH), grid.getAdapter().getItemCount());
        assertEquals(title(today), text(main, R.id.monthTextTextView));
        if (blanks > 0) {
            assertEquals("", text(cell(grid, 0), R.id.dateText));
        }
        // Day numbers are padded to two digits, and day one sits right after the blanks.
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
        // Robolectric records the started intent without launching it, so the workout screen is
        // built here from that intent.
        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
        first.set(Calendar.DAY_OF_MONTH, otherDay);
        // The workout screen is titled with its date in yyyy-MM-dd form; first still points into
        // this month and now carries the tapped day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(first.getTime()), workout.getTitle().toString());
        for (int i = 0; i < 11; i++) {
            click(workout, TestSupport.CIRCLES[i]);
        }
        TestSupport.menu(workout, R.id.saveWorkout);
        // The earlier workout is of type a, so the one saved from the grid is looked up as type b;
        // its date must be the tapped day, not today.
        List<Workouts> onThatDay = Workouts.find(Workouts.class, "workouttype = ?", "b");
        assertEquals(otherDay, onThatDay.get(0).getDate().get(Calendar.DAY_OF_MONTH));
        // The new mark is checked only after a pause, a resume and an idle main looper. The cell
        // is looked up again because its holder may have been rebound.
        controller.pause().resume();
        TestSupport.idle();
        assertEquals(View.VISIBLE, cell(grid, blanks + otherDay - 1).findViewById(R.id.isWorkoutCircle).getVisibility());

        // The arrows change the month.
        click(main, R.id.goForwardOneMonth);
        // Calendar.add clamps the day when the next month is shorter (day 31 becomes 30); the
        // title ignores this because it shows only month and year.
        today.add(Calendar.MONTH, 1);
        assertEquals(title(today), text(main, R.id.monthTextTextView));
        click(main, R.id.goBackOneMonth);
        click(main, R.id.goBackOneMonth);
        today.add(Calendar.MONTH, -2);
        assertEquals(title(today), text(main, R.id.monthTextTextView));
        // The position still uses this month's blanks, so in the earlier month it may fall on
        // another day or on a blank. Both saved workouts lie in the current month, so no mark may
        // show there.
        assertNotEquals(View.VISIBLE, cell(grid, blanks + otherDay - 1).findViewById(R.id.isWorkoutCircle).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h220dp")
    public void cellsScrolledBackIntoViewShowOnlyTheirOwnDay() {
        TestSupport.setUp("kg");
        MainActivity main = TestSupport.startMain();
        click(main, R.id.navigationHistory);
        RecyclerView grid = main.findViewById(R.id.scheduleRecyclerView);
        Calendar month = Calendar.getInstance();

        // With no workout saved at all, a day still opens a new workout dated that day.
        click(cell(grid, blanks(month)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getLongExtra("datemilli", 0) > 0);

        int today = month.get(Calendar.DAY_OF_MONTH);
        // The offset today - 1 dates this workout on day 1 of the month, which is why workoutDay
        // is 1 below.
        TestSupport.saveWorkout("a", today - 1, "60", "40.5", "50");
        // The mark is expected once the month is shown again by the arrows, not straight after the
        // save.
        click(main, R.id.goForwardOneMonth);
        click(main, R.id.goBackOneMonth);
        scrollDownAndBack(main, grid, month, 1, today);

        // A month starting on Wednesday or later has a blank cell that is given a reused holder;
        // it has no workout, and today is not in it.
        do {
            // The do-while moves at least one month, so the month checked is never today's. The 99
            // passed below then matches no day, so no cell may show a mark or the today styling.
            click(main, R.id.goForwardOneMonth);
            month.add(Calendar.MONTH, 1);
        } while (blanks(month) < 3);
        scrollDownAndBack(main, grid, month, 99, 99);
    }

    /** Scrolls the grid, so holders are reused, and checks that each cell shows its own day alone. */
    private static void scrollDownAndBack(MainActivity main, RecyclerView grid, Calendar month, int workoutDay, int today) {
        int highlight = main.getResources().getColor(R.color.colorPrimaryLight);
        TestSupport.scrollDownAndBack(grid, 40, child -> {
            // Adapter position minus blanks plus one: with three blanks, positions 0 to 2 give
            // days -2 to 0, the blank cells, and position 3 gives day 1.
            int day = grid.getChildAdapterPosition(child) - blanks(month) + 1;
            TextView date = child.findViewById(R.id.dateText);
            assertEquals(day < 1 ? "" : String.format("%02d", day), date.getText().toString());
            assertEquals(day == workoutDay, child.findViewById(R.id.isWorkoutCircle).getVisibility() == View.VISIBLE);
            assertEquals(day == today, date.getCurrentTextColor() == highlight);
            // A null typeface counts as not bold.
            assertEquals(day == today, date.getTypeface() != null && date.getTypeface().getStyle() == Typeface.BOLD);
            if (day < 1) {
                // A tap on a blank cell must start no activity.
                click(child);
                assertEquals(null, shadowOf(main).getNextStartedActivity());
            }
        });
    }

    private static int blanks(Calendar month) {
        // Works on a clone so the caller's calendar keeps its own day.
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        return first.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static String title(Calendar month) {
        // The month's long name in the default locale, a space, then the year, to match the grid's
        // heading.
        return month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + month.get(Calendar.YEAR);
    }

    private static View cell(RecyclerView grid, int position) {
        // Throws NullPointerException if no holder is laid out at that position.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
