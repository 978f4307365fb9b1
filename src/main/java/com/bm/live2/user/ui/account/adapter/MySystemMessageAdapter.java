/*
 * Binds system messages as a time and content text, giving only the first row a dp_10 top margin.
 */
package com.bm.live2.user.ui.account.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MySystemMessageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 系统消息列表
 */
public class MySystemMessageAdapter extends BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder> {

    public MySystemMessageAdapter(@Nullable List<MySystemMessageInfo> data) {
        super(R.layout.h_6k, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySystemMessageInfo item, int position) {
        // The margin is reset to 0 on other rows because a recycled view that was once first would
        // otherwise keep the extra gap.
        if (position==0){
            ((ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams()).topMargin =  (int) AppUtils.getDimension2(R.dimen.dp_10);
        }else {
            ((ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams()).topMargin =  0;
        }
        // The created date is parsed to milliseconds and then formatted for display by the base
        // TimeUtils.
        long l = TimeUtils.INSTANCE.parseToMillis(item.getCreatedDate());
        helper.setText(R.id.tv_msg_time,com.bm.live2.base.utils.TimeUtils.formatTime(l));
        helper.setText(R.id.tv_msg_conent,item.getContent());

    }
}
