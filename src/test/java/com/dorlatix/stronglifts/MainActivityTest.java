/*
 * Checks MainActivity's two start paths. With nothing stored, it starts SetUpActivity and
 * finishes. After TestSupport.setUp it takes the stored unit, shows Home, and each bar item swaps
 * the fragment in the container.
 */
package com.dorlatix.stronglifts;

import static com.dorlatix.stronglifts.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.dorlatix.stronglifts.ui.history.HistoryFragment;
import com.dorlatix.stronglifts.ui.home.HomeFragment;
import com.dorlatix.stronglifts.ui.progression.ProgressionFragment;
import com.dorlatix.stronglifts.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void freshInstallGoesToSetUpAndLeavesTheBackStack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The started intent names SetUpActivity, and isFinishing shows that finish() ran, so back
        // does not return here.
        assertEquals(SetUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void setUpAppShowsHomeAndTheBarSwitchesScreens() {
        TestSupport.setUp("kg");
        MainActivity main = TestSupport.startMain();
        // UNIT is static and read from preferences in onCreate, so it must equal the "kg" that
        // setUp stored.
        assertEquals("kg", MainActivity.UNIT);
        assertEquals(HomeFragment.class, shown(main).getClass());
        click(main, R.id.navigationHistory);
        assertEquals(HistoryFragment.class, shown(main).getClass());
        click(main, R.id.navigationProgression);
        assertEquals(ProgressionFragment.class, shown(main).getClass());
        click(main, R.id.navigationSettings);
        assertEquals(SettingsFragment.class, shown(main).getClass());
        // Only the tapped item is selected; onClick clears the other three.
        assertTrue(main.findViewById(R.id.navigationSettings).isSelected());
        click(main, R.id.navigationHome);
        assertEquals(HomeFragment.class, shown(main).getClass());
    }

    /**
     * click idles the main looper, so the committed replace transaction has run before the
     * container is read.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
