/*
 * Wheel-picker callback that only dismisses the picker when an item is clicked; it ignores the
 * chosen item and returns false.
 */
package com.bm.live2.main.manager;

import android.view.View;

import com.bm.live2.baselib.entity.StringWheel;
import com.bm.live2.baselib.widget.ColumnWheelDialog;

class WheelDismissCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog wheelDialog;

    @Override
    public boolean onClick(View view, StringWheel wheelItem) {
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }
        return false;
    }
}
