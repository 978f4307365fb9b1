/*
 * An adapter for the options in post dialogs: each SelectData becomes a row with an icon and text
 * whose selected state mirrors item.select. selectItem gives single selection by clearing every
 * flag, setting one and redrawing all rows. In duration mode the text gets a "天" suffix, except
 * for "永久".
 */
package com.bm.live2.information.widget;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.information.R;
import com.bm.live2.information.data.SelectData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>描述：帖子操作对话框的选项适配器</p>
 * <p>功能说明：删除帖子、禁封@某人</p>
 */
public class CommunitySelectDialogAdapter extends BaseQuickAdapter<SelectData, BaseViewHolder> {

    private boolean durationMode;// 区分是否是天数模式

    public CommunitySelectDialogAdapter(@Nullable List<SelectData> data, boolean mode) {
        super(R.layout.h_rf, data);
        durationMode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectData item, int position) {
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        TextView textView = helper.getView(R.id.tvSelect);

        String text = item.text;
        if (durationMode) {
            // "永久" is shown as is; any other value, e.g. "7", becomes "7天".
            if ("永久".equals(text)) {
                textView.setText(item.text);
            } else {
                textView.setText(text + "天");
            }
        } else {
            textView.setText(text);
        }
        // Both the icon and the text take the item's selected state.
        ivSelect.setSelected(item.select);
        textView.setSelected(item.select);
    }

    public void selectItem(int index) {
        List<SelectData> dataList = getData();
        for (SelectData data : dataList) {
            data.select = false;
        }
        // index must be within the list; after this, exactly one item is flagged.
        dataList.get(index).select = true;

        // Every row is redrawn because any of their flags may have changed.
        notifyDataSetChanged();
    }
}
