/*
 * Reuses AnchorSelectAdapter's row binding and only relabels the enter button by the inherited
 * type: "1" gives "去看看", any other value, null included, gives "进入".
 */
package com.bm.live2.main.anchor.adapter;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorReservationSelectAdapter extends AnchorSelectAdapter {

    public AnchorReservationSelectAdapter(@Nullable List<AnchorInfo2> data, String type) {
        super(data, type);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        // The parent binds first so the label set here replaces whatever it wrote.
        super.convert(helper, item, position);
        if ("1".equals(type)) {
            helper.setText(R.id.tv_enter,"去看看") ;
        } else {
            helper.setText(R.id.tv_enter,"进入") ;
        }

    }
}
