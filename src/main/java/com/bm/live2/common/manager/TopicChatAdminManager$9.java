package com.bm.live2.common.manager;

import android.view.View;

import com.bm.live2.baselib.entity.StringWheel;
import com.bm.live2.baselib.widget.ColumnWheelDialog;

/**
 * Wheel callback that only closes the dialog; the chosen item is not used.
 */
class TopicChatAdminManager$9 implements ColumnWheelDialog.OnClickCallBack<StringWheel> {

    ColumnWheelDialog wheelDialog;

    @Override
    public boolean onClick(View v, StringWheel item) {
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }
        return false;
    }
}
