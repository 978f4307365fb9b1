/*
 * Gives TimerTextView a formatter that turns a timestamp into relative-time text, using
 * CommondUtil and the application context.
 */
package com.bm.live2.information.ui.detail;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.information.widget.TimerTextView;

public class OnTimeRefreshHandler implements TimerTextView.OnTimeRefreshListener {

    @Override
    public String formatTime(long time) {
        return CommondUtil.getRelativeTime(time,AppUtils.getAppContext());
    }
}
