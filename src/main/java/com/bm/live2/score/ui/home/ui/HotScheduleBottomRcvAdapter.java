package com.bm.live2.score.ui.home.ui;

import com.bm.live2.baselib.api.entity.HotSchedule;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * description： 个人中心 底部 热门赛事
 */
public class HotScheduleBottomRcvAdapter extends BaseQuickAdapter<HotSchedule, BaseViewHolder> {
    /**
     * Passes layout id 0 to the base adapter. The constructor is protected, so only this package
     * or a subclass can create the adapter.
     */
    protected HotScheduleBottomRcvAdapter() {
        super(0);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param personalHotTopHolder A fully initialized helper.
     * @param hotSchedule          The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder personalHotTopHolder, HotSchedule hotSchedule, int position) {
        // A null item leaves the row untouched, so a recycled row keeps the name it showed before.
        if (hotSchedule == null) {
            return;
        }
        personalHotTopHolder.setText(R.id.tv_score_main_hot_name, hotSchedule.getName());
    }
}
