/*
 * Binds TheHornItem rows to the k_k layout. Each row shows a state label and colour chosen from
 * the item's type, the content text, and the creation date reformatted for display.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.data.live.data.itemdata.TheHornItem;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class TheHornAdapter extends BaseQuickAdapter<TheHornItem, BaseViewHolder> {


    public TheHornAdapter(@Nullable List<TheHornItem> data) {
        super(R.layout.k_k, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TheHornItem item, int position) {
        // A null item returns early, before any of the row's views are touched.
        if (item == null) {
            return;
        }
        TextView tvTitle = helper.getView(R.id.tv_horn_type);
        TextView tvContent = helper.getView(R.id.tv_horn_title);
        TextView tvDate = helper.getView(R.id.tv_horn_date);
        // The type string is parsed to an int. Values 1 and 2 each get their own label and colour
        // resource, and every other parsed value falls to the default label and colour.
        int state = StringParser.parseInt(item.getType());
        switch (state) {
            case 1:
                tvTitle.setText("通过");
                tvTitle.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_77c48f));
                break;
            case 2:
                tvTitle.setText("拒绝");
                tvTitle.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_e43232));
                break;
            default:
                tvTitle.setText("审核中");
                tvTitle.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_FEAE2B));
                break;
        }
        tvContent.setText(item.getContent());
        String horn_date = item.getCreatedDate();
        // CreatedDate is parsed with dashes and reformatted with slashes. If parsing returns null
        // or the formatted text is empty, the raw string is shown unchanged, so an unparseable
        // date still appears as received.
        Date parseDate = TimeUtil.parseDate(horn_date, "yyyy-MM-dd HH:mm:ss");
        if (parseDate != null) {
            String formatTime = TimeUtil.formatDateNullable(parseDate, "yyyy/MM/dd HH:mm:ss");
            if (!TextUtils.isEmpty(formatTime)) {
                horn_date = formatTime;
            }
        }
        tvDate.setText(horn_date);
    }
}
