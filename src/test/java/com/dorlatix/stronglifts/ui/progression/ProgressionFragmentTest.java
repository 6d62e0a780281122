/*
 * Saves three workouts four, two and zero days back, opens the progression tab, and checks the
 * line chart's data sets, entry values and x labels. It then draws the chart into a bitmap and
 * counts the pixels in the squat colour to show that a line is drawn.
 */
package com.dorlatix.stronglifts.ui.progression;

import static com.dorlatix.stronglifts.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.TestSupport;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Native graphics mode makes drawing on a Canvas write real pixels into the Bitmap, which the
 * pixel count below needs; xxhdpi fixes the density that sizes are scaled by.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class ProgressionFragmentTest {

    @Test
    public void chartsEachLiftOverTheSavedWorkouts() {
        TestSupport.setUp("kg");
        TestSupport.saveWorkout("a", 4, "60", "40", "50");
        TestSupport.saveWorkout("b", 2, "65", "30", "100");
        TestSupport.saveWorkout("a", 0, "70", "45", "55");
        MainActivity main = TestSupport.startMain();
        click(main, R.id.navigationProgression);
        LineChart chart = main.findViewById(R.id.workoutChart);
        LineData data = chart.getData();
        assertEquals(5, data.getDataSetCount());
        ILineDataSet squat = data.getDataSetByIndex(0);
        assertEquals("SQ", squat.getLabel());
        // Squat appears in all three workouts, giving three entries; entry 1 is the b workout's
        // 65.
        assertEquals(3, squat.getEntryCount());
        assertEquals(65f, squat.getEntryForIndex(1).getY(), 0);
        // Set 1 holds only the a workouts' second lift (40 then 45), and set 3 only a lift of the
        // b workout, so it has one entry.
        assertEquals(2, data.getDataSetByIndex(1).getEntryCount());
        assertEquals(45f, data.getDataSetByIndex(1).getEntryForIndex(1).getY(), 0);
        assertEquals(1, data.getDataSetByIndex(3).getEntryCount());

        // Each point's x label is its workout's date.
        Calendar date = Calendar.getInstance();
        // The first squat entry comes from the workout four days back.
        date.add(Calendar.DAY_OF_YEAR, -4);
        float firstX = squat.getEntryForIndex(0).getX();
        assertEquals(new SimpleDateFormat("dd/MM").format(date.getTime()), chart.getXAxis().getValueFormatter().getFormattedValue(firstX));

        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int squatColour = main.getColor(R.color.squat), squatPixels = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only exact colour matches count, so anti-aliased edge pixels of another shade
                // are left out.
                squatPixels += bitmap.getPixel(x, y) == squatColour ? 1 : 0;
            }
        }
        // Circles and the legend square alone give about 1,100 such pixels; the line gives the rest.
        assertTrue(squatPixels > 2000);
    }
}
