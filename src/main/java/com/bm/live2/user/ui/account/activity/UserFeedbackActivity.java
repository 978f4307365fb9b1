/*
 * Hosts a single page chosen by type: type 1 shows ProblemFragment under the "常见问题" title, and any
 * other value shows ReportFragment under "意见反馈". start puts type into the intent, and
 * getIntentData reads it back with 1 as the default. Both the title bar text and the page are
 * chosen from that value. Title bar action 1 or 2 closes the screen.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseFragmentAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.widget.ProblemFragment;
import com.bm.live2.user.widget.ReportFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    private ViewPager viewPager;

    /**
     * Defaults to 1 when the intent carries no type.
     */
    private int type = 1;


    public static void start(FragmentActivity fragmentActivity, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(fragmentActivity, UserFeedbackActivity.class);
        fragmentActivity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.h_63;
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with dark font turned off, whatever the night mode.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        // Must run after getIntentData, since the title is picked from type.
        titleBar.setCenterTitle(type == 1 ? "常见问题" : "意见反馈");
        viewPager = findViewById(R.id.vp_feedback);
    }

    @Override
    protected void initData() {
        // The adapter gets one title and one fragment, so the pager holds exactly one page and
        // there is nothing to swipe to.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (type == 1) {
            titles.add("常见问题");
            fragments.add(new ProblemFragment());
        } else {
            titles.add("意见反馈");
            fragments.add(new ReportFragment());
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 both finish the screen; other actions are ignored.
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only forwards to the superclass; this screen handles no result itself.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
