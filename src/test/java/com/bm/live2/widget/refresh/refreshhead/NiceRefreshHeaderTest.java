/*
 * Takes NiceRefreshHeader's hint through one pull: start, a pull of 150 at fraction 0.5, then
 * finish. The hint is a 120 by 40 TextView set as the activity's content and invisible at first,
 * so onStart must show it and onFinish must hide it again.
 */
package com.bm.live2.widget.refresh.refreshhead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull header's hint: shown when a pull starts, changed once the pull passes its width, hidden at the end. */
@RunWith(RobolectricTestRunner.class)
public class NiceRefreshHeaderTest {

    @Test
    public void pullShowsUpdatesAndHidesTheHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView hint = new TextView(activity);
        hint.setVisibility(View.INVISIBLE);
        activity.setContentView(hint, new ViewGroup.LayoutParams(120, 40));
        shadowOf(Looper.getMainLooper()).idle();
        NiceRefreshHeader header = new NiceRefreshHeader(hint);

        // The hint is visible with 查看更多 straight after onStart, with no looper work in between.
        header.onStart(300, hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("查看更多", hint.getText().toString());
        // 150 is past the hint's laid-out width of 120, so the text must change to 松开查看; the
        // looper is idled before the text is read.
        header.onPull(150, 0.5f, hint);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("松开查看", hint.getText().toString());
        header.onFinish(hint);
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }
}
