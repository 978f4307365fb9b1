package com.bm.live2.baselib.widget.chat;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat input: the length cap cuts pasted text at the limit and never splits an emoji's surrogate pair. */
@RunWith(RobolectricTestRunner.class)
public class MyEditTextLengthFilterTest {

    @Test
    public void pasteIsCutAtTheCapWithoutSplittingAnEmoji() {
        EditText input = new EditText(ApplicationProvider.getApplicationContext());
        input.setFilters(new InputFilter[]{new MyEditTextLengthFilter(6)});
        input.setText("进球了!");
        // 2 chars left: "好" fits, the emoji would be cut in half, so it is dropped whole
        input.getText().append("好\uD83D\uDE00");
        assertEquals("进球了!好", input.getText().toString());
        // a longer paste keeps only what fits
        input.getText().append("ab");
        assertEquals("进球了!好a", input.getText().toString());
    }
}
