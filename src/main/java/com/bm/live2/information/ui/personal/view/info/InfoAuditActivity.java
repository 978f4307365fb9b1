/*
 * Hosts InfoAuditFragment for one user id, with a title bar whose back button closes the screen.
 * Status and navigation bar colors follow night mode. start puts the id in the intent, and
 * initView reads it back and adds the fragment to fl_container.
 */
package com.bm.live2.information.ui.personal.view.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.information.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.gyf.immersionbar.ImmersionBar;

@Route(path = "/INFORMATION/InfoAuditActivity")
public class InfoAuditActivity extends BaseRefreshActivity {
    private String userId;

    /**
     * The id travels under the "userId" extra. Launches through the route need that same extra, or
     * the fragment gets an empty id.
     */
    public static final void start(Context context, String userId) {
        Intent intent = new Intent(context, InfoAuditActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int buttonType, String title) {
                // Button type 2 closes the screen; other title bar buttons are ignored.
                if (buttonType == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_g;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses light status bar text on a dark bar; day mode uses dark text with a
        // white navigation bar.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.2f)
                    .statusBarColor(R.color.color_181920)
                    .navigationBarColor(R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(getStatusBarColor())
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        // A missing extra becomes an empty string, so the fragment never receives a null id.
        if (userId == null) {
            userId = "";
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.fl_container, InfoAuditFragment.newInstance(userId)).commit();
    }

    @Override
    protected void processClick(View v) {

    }
}
