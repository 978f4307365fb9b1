/*
 * Checks InputFilterMinMax(1, 99) on a field holding "1". Inserting "5" at position 1 makes 15,
 * which is within range, so filter returns null and the input is kept. Inserting "50" makes 150,
 * which is above 99, so filter returns "" and the input is dropped.
 */
package com.bm.live2.common.inputfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The min/max filter of a number field. */
@RunWith(RobolectricTestRunner.class)
public class InputFilterMinMaxTest {

    @Test
    public void aDigitWithinTheBoundsIsKeptAndOneBeyondThemIsRejected() {
        InputFilterMinMax filter = new InputFilterMinMax(1, 99);
        SpannedString field = new SpannedString("1");

        assertNull(filter.filter("5", 0, 1, field, 1, 1)); // "15"
        assertEquals("", filter.filter("50", 0, 2, field, 1, 1)); // "150"
    }
}
