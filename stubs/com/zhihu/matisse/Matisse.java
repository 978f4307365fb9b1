// Stand-in for Matisse (com.zhihu.matisse): Matisse, reading a picker's result intent.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    /** obtainResult: the picked items. */
    public static List<Item> obtainResult(Intent data) {
        // No intent or extra gives an empty list here; Matisse returns the raw extra, null
        // included.
        ArrayList<Item> items = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return items != null ? items : new ArrayList<>();
    }

    /** obtainPathResult: the picked files' paths. */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths != null ? paths : new ArrayList<>();
    }
}
