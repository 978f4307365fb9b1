/*
 * Private-message screen with a bottom tab row whose selected state is set by selectTab. initView
 * finds the views and selects the first tab. bindEvent then routes title-bar actions and tab
 * clicks to selectTab or finish.
 */
package com.bm.live2.user.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.CommonViewPager;
import com.bm.live2.user.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信
 */
public class PrivateMessageActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CommonViewPager viewPager;
    private LinearLayout tabContainer;
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 both close the screen; action 4 selects the second tab.
                if (action == 2 || action == 1) {
                    finish();
                } else if (action == 4) {
                    selectTab(1);
                }
            }
        });
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // Copying i into a local gives each lambda its own fixed index, since the loop
            // variable is not effectively final.
            int finalIndex = i;
            tabContainer.getChildAt(i).setOnClickListener(view -> onTabClick(finalIndex, view));
        }
    }

    private void onTabClick(int index, View v) {
        selectTab(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_ns;
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        viewPager = findViewById(R.id.vp_main_container);
        tabContainer = findViewById(R.id.ll_bottom_tab);
        selectTab(0);
    }

    @Override
    protected void initData() {

    }

    private void selectTab(int position) {
        tabContainer.getChildAt(position).setSelected(true);
        // Assumes two tabs: Math.abs(position - 1) maps 0 to 1 and 1 to 0, so the other tab is
        // cleared. A position of 2 would clear tab 1 and leave tab 0 as it was.
        int index = Math.abs(position - 1);
        tabContainer.getChildAt(index).setSelected(false);
    }
}
