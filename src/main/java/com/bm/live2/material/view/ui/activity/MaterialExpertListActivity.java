/*
 * Screen that shows an ExpertFragment below a title bar. initView finds the title bar and adds the
 * fragment to fragment_container. bindEvent then sets a listener on that title bar, so it relies
 * on initView having run first. Callers open the screen through startWithTab, which puts the tab
 * index on the intent as the "tabIndex" extra.
 */
package com.bm.live2.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.information.R;
import com.bm.live2.material.view.ui.fragemnt.ExpertFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 素材专家页
 */
public class MaterialExpertListActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;

    /**
     * A null activity is ignored and nothing is started.
     */
    public static void startWithTab(Activity activity, int tabIndex) {
        if (null == activity) {
            return;
        }

        Intent detailIntent = new Intent(activity, MaterialExpertListActivity.class);
        detailIntent.putExtra("tabIndex", tabIndex);
        activity.startActivity(detailIntent);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view1, action, extra) -> onTitleBarAction(view1, action, extra));
    }

    private void onTitleBarAction(View view, int action, String text) {
        // Title-bar action 2 closes the screen; all other actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.titleBar;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // If the intent has no "tabIndex" extra, the value defaults to 0.
        int startIndex = intent.getIntExtra("tabIndex", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_expert_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is transparent, and statusBarDarkFont(false) keeps its icons light.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    public void initVM() {
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ExpertFragment fragment = new ExpertFragment();
        ft.add(R.id.fragment_container, fragment);
        // commit() is asynchronous, so the fragment is attached after initView returns, not during
        // it.
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void processClick(View v) {
    }

}
