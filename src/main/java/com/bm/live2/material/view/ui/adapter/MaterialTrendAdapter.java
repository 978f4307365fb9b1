/*
 * Shows one icon per MaterialTrend, using the row's root view as the image view. The icon resource
 * comes from MaterialConfigUtil for the item's prophecy result. A result with no icon leaves its
 * cell blank but still taking up space.
 */
package com.bm.live2.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialConfigUtil;
import com.bm.live2.material.model.entity.MaterialTrend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MaterialTrendAdapter extends BaseQuickAdapter<MaterialTrend, BaseViewHolder> {
    public MaterialTrendAdapter() {
        super(R.layout.h_yk, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialTrend item, int position) {
        if (item != null) {
            // Binding happens only when the inflated row root is an ImageView; otherwise the row
            // is left untouched.
            if (helper.itemView instanceof ImageView) {
                ImageView imageView = (ImageView) helper.itemView;

                int resultIconRs = MaterialConfigUtil.getProphecyResultIcon(item.getProphecyResult());
                // A non-positive id means the result has no icon; INVISIBLE rather than GONE keeps
                // the cell's width in the row.
                if (resultIconRs > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(resultIconRs);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }


            }
        }
    }
}
