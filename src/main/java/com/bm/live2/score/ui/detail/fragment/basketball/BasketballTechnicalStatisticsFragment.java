/*
 * Hosts a basketball technical statistics page whose layout holds a placeholder for empty states
 * and a set of comparison views. initView binds the placeholder and fifteen ComparedView fields by
 * id. initData then reads the fragment arguments and shows the empty page when a positive season
 * value was passed.
 */
package com.bm.live2.score.ui.detail.fragment.basketball;

import android.os.BaseBundle;
import android.view.View;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.score.R;
import com.bm.live2.score.component.widget.ComparedView;

public class BasketballTechnicalStatisticsFragment extends BaseFragment {

    private PlaceholderView placeholderView;
    /**
     * One comparison view per statistic in the layout, each bound by id in initView.
     */
    private ComparedView comparedScore, comparedShoot, comparedFieldGoal, comparedThreePoints, comparedHitThreePoints,
            comparedPenalty, comparedFreeGoal, comparedRebound, comparedReboundOffensive,
            comparedReboundDefensive, comparedAssists, comparedSteal, comparedCap, comparedMistake,
            comparedTimePossession;

    /**
     * The empty-state text comes from a string resource rather than a literal.
     */
    private void showEmptyPage() {
        showPageEmpty(AppUtils.getString2(R.string.r_8));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_k3;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a missing season leaves the page as laid
            // out; only values above 0 switch to the empty page.
            int season = arguments.getInt("season");
            if (season > 0) {
                showEmptyPage();
            }
        }

    }

    @Override
    protected void initView() {
        // getPlaceholderView returns this field, so it stays null until this line has run.
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        comparedScore = (ComparedView) findView(R.id.compared_score);
        comparedShoot = (ComparedView) findView(R.id.compared_shoot);
        comparedFieldGoal = (ComparedView) findView(R.id.compared_field_goal);
        comparedThreePoints = (ComparedView) findView(R.id.compared_three_points);
        comparedHitThreePoints = (ComparedView) findView(R.id.compared_hit_three_points);
        comparedPenalty = (ComparedView) findView(R.id.compared_penalty);
        comparedFreeGoal = (ComparedView) findView(R.id.compared_free_goal);
        comparedRebound = (ComparedView) findView(R.id.compared_rebound);
        comparedReboundOffensive = (ComparedView) findView(R.id.compared_rebound_offensive);
        comparedReboundDefensive = (ComparedView) findView(R.id.compared_rebound_defensive);
        comparedAssists = (ComparedView) findView(R.id.compared_assists);
        comparedSteal = (ComparedView) findView(R.id.compared_steal);
        comparedCap = (ComparedView) findView(R.id.compared_cap);
        comparedMistake = (ComparedView) findView(R.id.compared_mistake);
        comparedTimePossession = (ComparedView) findView(R.id.compared_time_possession);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
    }
}
