/*
 * Binds a list of strings to rows of the j_e layout and shows a check icon only on the row whose
 * position matches the stored selection.
 */
package com.bm.live2.common.widget.dialog;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoTwitchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = -1;

    public VideoTwitchAdapter(@Nullable List<String> data) {
        super(R.layout.j_e, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.txtItem, item + "");
        helper.setVisibleGone(R.id.imgItemChecked, selectedPosition == position);
    }

    /**
     * Only stores the position; the caller must refresh the list for the check icon to move.
     */
    public void setCheckedPosition(int position) {
        selectedPosition = position;
    }
}
