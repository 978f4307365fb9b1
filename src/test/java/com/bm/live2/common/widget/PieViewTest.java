/*
 * Feeds PieView.setData two slices and checks the angle it writes back into each PieData.
 */
package com.bm.live2.common.widget;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pie chart's slices. */
@RunWith(RobolectricTestRunner.class)
public class PieViewTest {

    @Test
    public void eachSliceTakesItsShareOfTheCircle() {
        ArrayList<PieData> data = new ArrayList<>();
        for (float value : new float[]{1, 3}) {
            PieData slice = new PieData();
            slice.setValue(value);
            data.add(slice);
        }
        new PieView(ApplicationProvider.getApplicationContext()).setData(data);

        // Worked numbers: values 1 and 3 total 4, so the slices get 1/4 and 3/4 of 360 degrees,
        // which is 90 and 270.
        assertEquals(90f, data.get(0).getAngle(), 0.01f);
        assertEquals(270f, data.get(1).getAngle(), 0.01f);
    }
}
