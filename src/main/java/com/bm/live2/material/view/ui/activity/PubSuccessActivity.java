/*
 * Shows the screen that follows a successful publish, which closes itself about three seconds
 * after setup unless a button is pressed first. initVM must create the view model before initView,
 * because initView reads the material id from the launching Intent through that view model.
 * bindEvent then wires the back, publish-again and view buttons. The view model's flag is the
 * state they all share: every button handler sets it, and the timer task posts a FinishMatchEvent
 * and finishes only while the flag is still unset.
 */
package com.bm.live2.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialDetailParams;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.StatusBarHeightUtil;
import com.bm.live2.material.model.entity.FinishMatchEvent;
import com.bm.live2.material.model.entity.MaterialMatchSelectParams;
import com.bm.live2.material.model.vm.PublishMtlSuccessVM;
import com.bm.live2.material.util.EventUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 描述：发布素材成功页面
 */
public class PubSuccessActivity extends SystemBarActivity {
    /**
     * Read in initView through the view model, then passed to the detail screen by the view
     * button.
     */
    private String mtlId;
    private PublishMtlSuccessVM publishViewModel;
    /**
     * Copy of the boolean "from" extra that launch writes. It stays false when the extra is absent
     * or the Intent is null.
     */
    private boolean fromSource = false;

    @Override
    public int getLayoutId() {
        return R.layout.w_5;
    }

    @Override
    protected void initView() {
        // Goes through publishViewModel, so initVM must already have run or this line fails.
        mtlId = publishViewModel.getMtlId(getIntent());
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getBooleanExtra("from", false);
        }
        findViewCompat(R.id.view_title_bot_line).setVisibility(View.VISIBLE);
        StatusBarHeightUtil.setHeight(findViewCompat(R.id.status_bar_new_tag), getStatusHeight());
        findViewCompat(R.id.rl_right_sure).setVisibility(View.GONE);
        ((TextView) findViewCompat(R.id.title_bar_title)).setText(getResources().getString(R.string.s_1));
        // The three-second window counts from when initView runs, not from when the screen becomes
        // visible.
        startAutoFinishTimer();
    }

    @Override
    public void initVM() {
        publishViewModel = getViewModel(PublishMtlSuccessVM.class);
    }

    private void bindMatchButtons() {
        findViewCompat(R.id.btn_publish_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // When fromSource is false, this button only closes the screen. When it is true,
                // the button first opens the match-select screen with publish set.
                if (fromSource) {
                    MaterialMatchSelectParams materialMatchSelectParams = new MaterialMatchSelectParams();
                    materialMatchSelectParams.setPublish(true);
                    MaterialMatchSelectActivity.start(PubSuccessActivity.this, materialMatchSelectParams);
                }
                // Set before finish so the pending timer task skips both its event and its own
                // finish call.
                publishViewModel.setIfNotSendFinish(true);
                finish();
            }
        });
        findViewCompat(R.id.btn_scan_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Keeps the timer from later posting another event and finishing. Here the event
                // is posted directly and this activity stays open.
                publishViewModel.setIfNotSendFinish(true);
                //查看内容
                MaterialDetailActivity.start2(PubSuccessActivity.this, new MaterialDetailParams(mtlId));
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventUtil.postFinishMatch(finishMatchEvent);
            }
        });
    }

    private void bindAllEvents() {
        bindBackClick();
        bindMatchButtons();
    }

    private void bindBackClick() {
        findViewCompat(R.id.rl_left_back).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                // Posts the same event the timer would have posted, then sets the flag so the
                // timer task does nothing when it fires.
                EventUtil.postFinishMatch(finishMatchEvent);
                publishViewModel.setIfNotSendFinish(true);
                finish();
            }
        });
    }

    private void startAutoFinishTimer() {
        try {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() { //执行定时任务
                @Override
                public void run() {
                    // This runs once, 3000 ms after scheduling, on the Timer's own thread. It does
                    // nothing if the back button or either "again" button already set the flag.
                    if (!publishViewModel.isIfNotSendFinish()) {
                        FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                        finishMatchEvent.setFinishMatch(true);
                        EventUtil.postFinishMatch(finishMatchEvent);
                        finish();
                    }
                }
            }, 3000);
        } catch (Exception exception) {
            // If creating or scheduling the timer throws, the error is only printed and the screen
            // stays until a button is pressed.
            exception.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        bindAllEvents();
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stores mtlId under "MTL_ID" and fromSource under "from". initView reads "from" back directly
     * and gets the id through the view model's getMtlId.
     */
    public static void launch(Context context, String mtlId, boolean fromSource) {
        Intent itt = new Intent(context, PubSuccessActivity.class);
        itt.putExtra("MTL_ID", mtlId);
        itt.putExtra("from", fromSource);
        context.startActivity(itt);
    }
}
