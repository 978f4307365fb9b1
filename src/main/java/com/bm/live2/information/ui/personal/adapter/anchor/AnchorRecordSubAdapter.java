/*
 * Fills one horizontal strip with record cards showing start time, title, thumbnail, view count,
 * bullet-comment count and duration. The start date and duration strings from each bean pass
 * through two private formatters before they are set on the views.
 */
package com.bm.live2.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.live2.anchor.AnchorRecordBean;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorRecordSubAdapter extends BaseQuickAdapter<AnchorRecordBean, BaseViewHolder> {

    private Context context;

    public AnchorRecordSubAdapter(Context context, List<AnchorRecordBean> data) {
        super(R.layout.h_yl, data);
        this.context = context;
    }

    /**
     * 直播开播时间格式化
     */
    private String formatOpenTime(String openDate) {
        // "00:00" is returned for empty input, for a parsed value of 0, and for an empty formatted
        // result.
        String timeStr = "00:00";
        if (TextUtils.isEmpty(openDate)) {
            return timeStr;
        }
        long time = DateUtil.parseToMillis(openDate, "yyyy-MM-dd HH:mm:ss");
        if (time == 0) {
            return timeStr;
        }
        timeStr = DateUtil.formatMillis(time, "HH:mm");
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = "00:00";
        }
        return timeStr;
    }

    /**
     * The duration string is taken as milliseconds and split by integer division. For example,
     * "3725000" gives 1 h, 2 min and 5 s, which prints as "01:02:05". Hours are not wrapped at 24.
     */
    private String formatDuration(String duration) {
        long time = StringParser.parseLong(duration);
        long hour = time / (1000 * 60 * 60);
        long minute = (time - hour * (1000 * 60 * 60)) / (1000 * 60);
        long second = (time - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
        StringBuilder timeStr = new StringBuilder();
        // Each field is zero-padded only when it is below 10, so 100 hours prints as "100".
        timeStr.append(hour < 10 ? "0" + hour : "" + hour).append(":");
        timeStr.append(minute < 10 ? "0" + minute : "" + minute).append(":");
        timeStr.append(second < 10 ? "0" + second : "" + second);
        return timeStr.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordBean item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_time, formatOpenTime(item.getOpenDate()));
        helper.setText(R.id.tv_title, item.getLiveTitle());
        ImageView ivThumb  = helper.getView(R.id.iv_thumb);
        ImgLoadUtil.loadWithPlaceholder(context,
                item.getRecordImg(), ivThumb, R.mipmap.liebiao_bg);
        // Counts arrive as strings and are parsed to int before formatCount shortens them.
        helper.setText(R.id.tv_browser, NumberFormat.
                formatCount(StringParser.parseInt(item.getBrowseNum())));
        helper.setText(R.id.tv_danmu, NumberFormat.
                formatCount(StringParser.parseInt(item.getBarrageCount())));
        helper.setText(R.id.tv_duration, formatDuration(item.getTotalTime()));
    }
}
