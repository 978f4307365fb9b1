/*
 * Hosts the list of anchors that the logged-in user follows. The root view comes from a generated
 * binding inflated in viewBindRootView. initView places a MyAnchorAttentionListFragment, created
 * for the current user's uid, into the fl_container frame, and the title bar's action 2 closes the
 * screen.
 */
package com.bm.live2.user.ui.account.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.databinding.H35Binding;
import com.bm.live2.user.ui.account.fragment.MyAnchorAttentionListFragment;
import com.bm.live2.user.ui.presenter.MyAnchorVM;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 我关注的主播
 */
@Route(path = "/USER/MyAnchorActivity")
public class MyAnchorActivity extends BaseRefreshActivity {
    private MyAnchorVM viewModel;
    private H35Binding binding;

    @Override
    protected void bindEvent() {
        binding.commonTitleBar.setListener((v, action, extra) -> onTitleClick(v, action, extra));
    }

    @Override
    public int getLayoutId() {
        // Returns 0 rather than a layout resource; the visible layout is the binding root built in
        // viewBindRootView.
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        // Both branches end with a transparent status bar and the navigation bar color from
        // getNavigationBarColor; night mode also turns off the dark status bar font.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).init();
        } else {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).init();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MyAnchorVM.class);
    }

    @Override
    protected void initView() {
        RouteManager.instance.inject(this);
        // A user must be logged in, because a null UserInfo would throw here. The uid becomes a
        // string by appending "", so 1001 becomes "1001".
        UserInfo info = LoginManager.getUserInfo();
        Fragment fragment = MyAnchorAttentionListFragment.newInstance(2, info.getUid() + "");
        // commitAllowingStateLoss lets the replace go through even after state was saved, but then
        // the transaction is not kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();

    }

    @Override
    public View viewBindRootView() {
        binding = H35Binding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    private void onTitleClick(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }
}
