package com.bm.live2.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;

import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A user's articles under review: rows like the collection list, without the collect button
 * (an item under review cannot be collected).
 */
public class InfoAuditAdapter extends InfoZoneCollectionAdapter {

    public InfoAuditAdapter(Context context, List<InfoNews> data, String userId) {
        super(context, data, userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        super.convert(helper, item, position);
        View collect = helper.getView(R.id.iv_collect_icon);
        if (collect != null) {
            collect.setVisibility(View.GONE);
        }
    }
}
