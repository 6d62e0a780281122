/*
 * Attaches a DecimalInputTextWatcher limited to two decimals to an EditText. It checks that text
 * set or appended is cut to two digits after the point, while shorter fractions and whole numbers
 * stay unchanged.
 */
package com.dorlatix.stronglifts.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputTextWatcherTest {

    @Test
    public void digitsPastTheGivenDecimalsAreCutBack() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new DecimalInputTextWatcher(field, 2));
        field.setText("12.345");
        assertEquals("12.34", field.getText().toString());
        field.setText("12.3");
        assertEquals("12.3", field.getText().toString());
        // Appending makes 12.345, which is cut back to 12.34.
        field.append("45");
        assertEquals("12.34", field.getText().toString());
        field.setText("12345");
        assertEquals("12345", field.getText().toString());
    }
}
