/*
 * Shows one row per tracking option, with a master switch and three checkboxes bound to the first
 * three entries of the item's filter list. Turning the switch on or off sets all three select
 * flags. Unchecking the last checked box turns the switch off. Every change saves the whole list
 * through DataTrackingProvider, so each filter list needs at least three entries.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.bm.live2.baselib.api.data.DataTrackingBean;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.football.DataTrackingProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DatatrackingAdapter extends BaseQuickAdapter<DataTrackingBean, BaseViewHolder> {


    public DatatrackingAdapter(List<DataTrackingBean> data) {
        super(R.layout.h_er, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTrackingBean item, int position) {
        helper.setText(R.id.tv_title, item.getFilterTitle());

        ((CheckBox) helper.getView(R.id.redYellowSwitch)).setOnCheckedChangeListener(null);
        // The old listener was removed just above, so this setChecked on a recycled holder can't
        // fire the previous row's listener and overwrite that row's item.
        helper.setChecked(R.id.redYellowSwitch, item.isOpen());
        View viewLl = helper.getView(R.id.ll_group);
        if (item.isOpen()) {
            viewLl.setVisibility(View.VISIBLE);
        } else {
            viewLl.setVisibility(View.GONE);
        }

        CheckBox checkBox = helper.getView(R.id.redYellowSwitch);

        // Switching on sets all three flags and ticks the boxes, which fires their listeners, and
        // each of those saves too. Switching off clears the flags and hides the group but leaves
        // the boxes' checked state as it was.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VibratorManager.instance.vibrate();
            item.setOpen(isChecked);
            if (isChecked) {
                viewLl.setVisibility(View.VISIBLE);
            } else {
                viewLl.setVisibility(View.GONE);
            }

            if (isChecked) {
                item.getFilterList().get(0).setSelect(true);
                item.getFilterList().get(1).setSelect(true);
                item.getFilterList().get(2).setSelect(true);

                helper.setChecked(R.id.ck_1, item.getFilterList().get(0).isSelect());
                helper.setChecked(R.id.ck_2, item.getFilterList().get(1).isSelect());
                helper.setChecked(R.id.ck_3, item.getFilterList().get(2).isSelect());

            } else {
                item.getFilterList().get(0).setSelect(false);
                item.getFilterList().get(1).setSelect(false);
                item.getFilterList().get(2).setSelect(false);
            }

            DataTrackingProvider.INSTANCE.saveData(getData());
        });

        helper.setText(R.id.ck_1, item.getFilterList().get(0).getFilterDesc());
        helper.setText(R.id.ck_2, item.getFilterList().get(1).getFilterDesc());
        helper.setText(R.id.ck_3, item.getFilterList().get(2).getFilterDesc());
        ((CheckBox) helper.getView(R.id.ck_1)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.ck_2)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.ck_3)).setOnCheckedChangeListener(null);

        // Listeners were removed above for the same recycling reason, before restoring each box
        // from its select flag.
        helper.setChecked(R.id.ck_1, item.getFilterList().get(0).isSelect());
        helper.setChecked(R.id.ck_2, item.getFilterList().get(1).isSelect());
        helper.setChecked(R.id.ck_3, item.getFilterList().get(2).isSelect());

        CheckBox ck1 = helper.getView(R.id.ck_1);
        // Stores this box's flag. When all three flags end up false, unchecking the switch fires
        // its listener with false, which clears the flags again and saves. This listener then
        // saves once more.
        ck1.setOnCheckedChangeListener((buttonView, isChecked) -> {

            item.getFilterList().get(0).setSelect(isChecked);
            if (!item.getFilterList().get(0).isSelect() &&
                    !item.getFilterList().get(1).isSelect() &&
                    !item.getFilterList().get(2).isSelect()) {
                helper.setChecked(R.id.redYellowSwitch, false);
                viewLl.setVisibility(View.GONE);
            }

            DataTrackingProvider.INSTANCE.saveData(getData());
        });

        CheckBox ck2 = helper.getView(R.id.ck_2);
        // Same as the first box, for filter entry 1.
        ck2.setOnCheckedChangeListener((buttonView, isChecked) -> {

            item.getFilterList().get(1).setSelect(isChecked);
            if (!item.getFilterList().get(0).isSelect() &&
                    !item.getFilterList().get(1).isSelect() &&
                    !item.getFilterList().get(2).isSelect()) {
                helper.setChecked(R.id.redYellowSwitch, false);
                viewLl.setVisibility(View.GONE);
            }

            DataTrackingProvider.INSTANCE.saveData(getData());
        });

        CheckBox ck3 = helper.getView(R.id.ck_3);
        // Same as the first box, for filter entry 2.
        ck3.setOnCheckedChangeListener((buttonView, isChecked) -> {

            item.getFilterList().get(2).setSelect(isChecked);
            if (!item.getFilterList().get(0).isSelect() &&
                    !item.getFilterList().get(1).isSelect() &&
                    !item.getFilterList().get(2).isSelect()) {
                helper.setChecked(R.id.redYellowSwitch, false);
                viewLl.setVisibility(View.GONE);
            }

            DataTrackingProvider.INSTANCE.saveData(getData());
        });
    }
}
