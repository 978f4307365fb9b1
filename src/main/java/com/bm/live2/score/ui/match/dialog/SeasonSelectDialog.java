/*
 * Single-wheel bottom sheet for choosing one MatchLibSeason from a list. Callers give the list,
 * and optionally the current season, through the chained setters. initData styles the wheel for
 * the current skin mode and, when a current season is given, moves the wheel to the entry whose
 * season id matches. Confirm reads whatever item the wheel shows at that moment and passes it to
 * OnSeasonSelectListener.
 */
package com.bm.live2.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.widget.picker.OptionPickerView;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.List;

public class SeasonSelectDialog extends BaseDialogFragment {

    private OptionPickerView<MatchLibSeason> seasonPicker;

    private TextView cancelButton;
    private TextView confirmButton;

    private OnSeasonSelectListener listener;

    private List<MatchLibSeason> seasons;
    /**
     * Used only to find the starting wheel position by season id. The confirmed result comes from
     * the wheel, not from this field.
     */
    private MatchLibSeason selectedSeason;

    private void setupPicker() {
        if (seasons == null) {
            return;
        }

        seasonPicker.setData(seasons);
        seasonPicker.setSelectedItemTextSize(16, true);
        seasonPicker.setAutoFitTextSize(true);

        if (SkinUpdateManager.getInstance().isNightMode()){
            seasonPicker.setSelectedItemTextColorRes(com.bm.live2.match.R.color.color_ccffffff);
            seasonPicker.setNormalItemTextColorRes(com.bm.live2.match.R.color.color_66ffffff);
        }else{
            seasonPicker.setSelectedItemTextColorRes(com.bm.live2.match.R.color.color_505B71);
            seasonPicker.setNormalItemTextColorRes(com.bm.live2.match.R.color.color_9BA7BD);
        }
        seasonPicker.setNormalItemTextSize(16, true);
        seasonPicker.setVisibleItems(7);
        seasonPicker.setShowDivider(true);
        seasonPicker.setDividerColorRes(com.bm.live2.score.R.color.color_skin_match_line_top);
        seasonPicker.setDividerHeight(1);
        seasonPicker.getOptionsWv1().setCyclic(false);

        // With no preselected season, the wheel stays at its default position.
        if (selectedSeason == null) {
            return;
        }

        // Picks the first entry whose id matches. TextUtils.equals treats two null ids as equal.
        // If no id matches, the wheel keeps its default position.
        for (int i = 0; i < seasons.size(); i++) {
            if (TextUtils.equals(seasons.get(i).getSeasonId(), selectedSeason.getSeasonId())) {
                seasonPicker.setOpt1SelectedPosition(i);
                break;
            }
        }

    }


    private void onCancelClick(View view) {
        dismiss();
    }


    /**
     * The picker's current item is read at click time, so the result follows any scrolling done
     * since the dialog opened. The dialog closes even when no listener is set.
     */
    private void onConfirmClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        if (listener != null) {
            MatchLibSeason selectedSeason = seasonPicker.getOpt1SelectedData();
            listener.onSeasonPicked(selectedSeason);
        }
        dismiss();
    }

    @Override
    protected void bindEvent() {
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    public SeasonSelectDialog setOnSeasonSelectListener(OnSeasonSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public SeasonSelectDialog setSeasons(List<MatchLibSeason> seasons) {
        this.seasons = seasons;
        return this;
    }

    public SeasonSelectDialog setSelectedSeason(MatchLibSeason selectedSeason) {
        this.selectedSeason = selectedSeason;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return com.bm.live2.score.R.layout.h_ig;
    }

    @Override
    protected void initData() {
        setupPicker();
    }

    @Override
    protected void initView() {
        seasonPicker = findView(com.bm.live2.score.R.id.opv_dialog_date_select);

        cancelButton = findView(com.bm.live2.score.R.id.tv_dialog_season_cancel);
        confirmButton = findView(com.bm.live2.score.R.id.tv_dialog_season_confirm);

        setBottomGravity(true);
        setFullWidth(true);
    }

    public interface OnSeasonSelectListener {

        void onSeasonPicked(MatchLibSeason selectedSeason);
    }
}
