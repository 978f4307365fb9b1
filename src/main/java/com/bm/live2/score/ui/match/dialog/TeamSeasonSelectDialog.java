/*
 * Single-wheel bottom sheet for choosing one MatchLibTeamSeason from a list, built on the same
 * layout and view ids as SeasonSelectDialog. Callers pass the list, and optionally the current
 * team season, through the chained setters. initData styles the wheel for the current skin mode
 * and, when a current entry is given, scrolls to the first entry with the same year. Confirm
 * reports the item the wheel shows at that moment to OnSeasonSelectListener.
 */
package com.bm.live2.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.widget.picker.OptionPickerView;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.List;

public class TeamSeasonSelectDialog extends BaseDialogFragment {

    private OptionPickerView<MatchLibTeamSeason> teamSeasonPicker;

    private TextView cancelButton;
    private TextView confirmButton;

    private OnSeasonSelectListener listener;

    private List<MatchLibTeamSeason> teamSeasons;
    /**
     * Serves only to pick the starting position by year. The item reported on confirm comes from
     * the wheel.
     */
    private MatchLibTeamSeason selectedTeamSeason;

    private void setupPicker() {
        if (teamSeasons == null) {
            return;
        }

        teamSeasonPicker.setData(teamSeasons);
        teamSeasonPicker.setSelectedItemTextSize(16, true);
        teamSeasonPicker.setAutoFitTextSize(true);

        if (SkinUpdateManager.getInstance().isNightMode()){
            teamSeasonPicker.setSelectedItemTextColorRes(com.bm.live2.match.R.color.color_ccffffff);
            teamSeasonPicker.setNormalItemTextColorRes(com.bm.live2.match.R.color.color_66ffffff);
        }else{
            teamSeasonPicker.setSelectedItemTextColorRes(com.bm.live2.match.R.color.color_505B71);
            teamSeasonPicker.setNormalItemTextColorRes(com.bm.live2.match.R.color.color_9BA7BD);
        }
        teamSeasonPicker.setNormalItemTextSize(16, true);
        teamSeasonPicker.setVisibleItems(7);
        teamSeasonPicker.setShowDivider(true);
        teamSeasonPicker.setDividerColorRes(com.bm.live2.score.R.color.color_skin_match_line_top);
        teamSeasonPicker.setDividerHeight(1);
        teamSeasonPicker.getOptionsWv1().setCyclic(false);

        // Without a preselected team season, the wheel is left at its default position.
        if (selectedTeamSeason == null) {
            return;
        }

        // Matching is by year string alone, so the first entry with that year wins even if later
        // entries share it. Two null years count as equal under TextUtils.equals.
        for (int i = 0; i < teamSeasons.size(); i++) {
            if (TextUtils.equals(teamSeasons.get(i).getYear(), selectedTeamSeason.getYear())) {
                teamSeasonPicker.setOpt1SelectedPosition(i);
                break;
            }
        }


    }


    private void onCancelClick(View view) {
        dismiss();
    }


    /**
     * Reads the wheel's current item when the button is pressed rather than using
     * selectedTeamSeason. The dialog is dismissed whether or not a listener exists.
     */
    private void onConfirmClick(View view) {
        VibratorManager.INSTANCE.vibrate();

        if (listener != null) {
            MatchLibTeamSeason selectedTeamSeason = teamSeasonPicker.getOpt1SelectedData();
            listener.onSeasonPicked(selectedTeamSeason);
        }
        dismiss();
    }

    @Override
    protected void bindEvent() {
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    public TeamSeasonSelectDialog setOnSeasonSelectListener(OnSeasonSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public TeamSeasonSelectDialog setTeamSeasons(List<MatchLibTeamSeason> teamSeasons) {
        this.teamSeasons = teamSeasons;
        return this;
    }

    public TeamSeasonSelectDialog setSelectedTeamSeason(MatchLibTeamSeason teamSeason) {
        this.selectedTeamSeason = teamSeason;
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
        teamSeasonPicker = findView(com.bm.live2.score.R.id.opv_dialog_date_select);

        cancelButton = findView(com.bm.live2.score.R.id.tv_dialog_season_cancel);
        confirmButton = findView(com.bm.live2.score.R.id.tv_dialog_season_confirm);

        setBottomGravity(true);
        setFullWidth(true);
    }

    /**
     * Declared inside this class, so it is a separate type from SeasonSelectDialog's interface of
     * the same name, and it delivers a MatchLibTeamSeason.
     */
    public interface OnSeasonSelectListener {

        void onSeasonPicked(MatchLibTeamSeason selectedTeamSeason);
    }
}
