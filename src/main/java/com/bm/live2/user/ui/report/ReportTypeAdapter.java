/*
 * Binds report category items to rows, showing each item's catalog name and choosing the row
 * background from its selected status; clearSelection marks every item unselected and redraws the
 * list.
 */
package com.bm.live2.user.ui.report;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.CatalogListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<CatalogListBean.CatalogListItemBean, BaseViewHolder> {

    public ReportTypeAdapter() {
        super(R.layout.h_n1);
    }

    /**
     * Sets status to false on each item of the adapter's own list in place, then
     * notifyDataSetChanged rebinds every visible row so that convert repaints them with the
     * unselected background; an empty list only triggers the redraw.
     */
    public void clearSelection() {
        List<CatalogListBean.CatalogListItemBean> items = getData();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(false);
        }
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, CatalogListBean.CatalogListItemBean item, int position) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvReportType = helper.getView(R.id.tvReportType);
        // A true status picks the first background drawable and false picks the second.
        if (item.isStatus()) {
            llContent.setBackgroundResource(R.drawable.o_ts);
            tvReportType.setTextColor(AppUtils.getSkinColor(R.color.skin_B6BFCE_66FFFFFF));
        } else {
            llContent.setBackgroundResource(R.drawable.o_tf);
            tvReportType.setTextColor(AppUtils.getSkinColor(R.color.skin_B6BFCE_66FFFFFF));
        }
        tvReportType.setText(item.getCatalogName());
    }
}
