/*
 * Settings screen for football data tracking. A checkbox mirrors the "FOOTBALL_DATA_TRACKING"
 * preference, which defaults to on, and a list shows the saved items from DataTrackingProvider. An
 * explanatory content panel opens at start when the "flag" extra is true, opens again from the
 * guide icon and closes when tapped. The title switches between "data tracking" and "data tracking
 * settings". initData uses recyclerView, which initView assigns, so initView has to run first.
 */
package com.bm.live2.score.ui.match.score.football;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.DataTrackingBean;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.adapter.DatatrackingAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.football.DataTrackingProvider;
import com.bm.live2.score.utils.Constants;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class TrackingSettingActivity extends SystemBarActivity {
    /**
     * Panel shown and hidden by onGuideClick and hideContent; initView assigns it before those
     * click listeners exist.
     */
    LinearLayout contentLayout;
    RecyclerView recyclerView;
    private DatatrackingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.h_1t;
    }

    @Override
    protected void initData() {
        List<DataTrackingBean> list = DataTrackingProvider.INSTANCE.getSaveData();
        adapter = new DatatrackingAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        View layoutNew = findViewById(R.id.statusbar_new);
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        TextView titlebar_title = findViewById(R.id.titlebar_title);
        // Sets the placeholder's height to the status bar height, so content starts below the
        // status bar that initImmersionBar makes transparent.
        layoutNew.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        layoutNew.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        CheckBox dataTrackingCb = (CheckBox) findView(R.id.data_tracking_cb);
        // The checkbox is set before its listener is attached, so loading the stored value does
        // not trigger a vibration or a second save.
        dataTrackingCb.setChecked(SpUtil.getBooleanOrDefault("FOOTBALL_DATA_TRACKING", true));
        dataTrackingCb.setOnCheckedChangeListener((buttonView, isChecked) -> onTrackingChecked(buttonView, isChecked));
        contentLayout = (LinearLayout) findView(R.id.ll_content);
        //主动点击空白处会关闭
        contentLayout.setOnClickListener(v -> hideContent(v));
        findView(R.id.iv_guide).setOnClickListener(v -> onGuideClick(titlebar_title, v));
        // Opening with the panel shown uses the short "data tracking" title, the same state that
        // onGuideClick produces.
        if (getIntent().getBooleanExtra("flag", false)) {
            contentLayout.setVisibility(View.VISIBLE);
            titlebar_title.setText("数据跟踪");
        } else {
            titlebar_title.setText("数据跟踪设置");
        }
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * Applies a change in three steps: vibration feedback, the shared ScoreSetConstant instance,
     * and the stored preference that initView reads the next time the screen opens.
     */
    private static void onTrackingChecked(CompoundButton buttonView, boolean isChecked) {
        VibratorManager.instance.vibrate();
        Constants.ScoreSetConstant.instance.setDataTracking(isChecked);
        SpUtil.putBoolean("FOOTBALL_DATA_TRACKING", isChecked);
    }

    /**
     * Only hides the panel; the title keeps whatever text it had.
     */
    private void hideContent(View v) {
        contentLayout.setVisibility(View.GONE);
    }

    private void onGuideClick(TextView titleTv, View v) {
        contentLayout.setVisibility(View.VISIBLE);
        titleTv.setText("数据跟踪");
    }
}
