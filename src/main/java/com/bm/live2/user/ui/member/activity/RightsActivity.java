/*
 * Shows a list of rule-and-description items passed in through the route extra "list_data", inside
 * a RightsFragment. initView calls the route injector so rightsList can be filled. onCreate then
 * hands the list to the fragment under the key "quanyi_lsit" and places the fragment in the
 * container. The title bar's back position closes the screen, and the bar colours depend on night
 * mode.
 */
package com.bm.live2.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.R;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.databinding.ActivityRightsBinding;
import com.bm.live2.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.bm.live2.user.ui.member.fragment.RightsFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

@Route(path = "/USER/RightsActivity")
public class RightsActivity extends SystemBarActivity {
    private ActivityRightsBinding binding;
    /**
     * Handed to RightsFragment unchanged. The bean type must be Parcelable for
     * putParcelableArrayList to accept this list.
     */
    @Autowired(name = "list_data")
    public ArrayList<MemberQuanRuleAndShuomingBean> rightsList;

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Only position 2 finishes the activity; other positions are ignored.
     */
    private void onDialogResult(View view, int position, String data) {
        switch (position) {
            case 2://返回
                finish();
                break;
        }
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityRightsBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, position, data) -> onDialogResult(view, position, data));
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses a light status-bar font at 0.5 alpha; both branches make the status and
        // navigation bars transparent.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.bm.live2.user.R.color.transparent)
                    .navigationBarColor(com.bm.live2.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.bm.live2.user.R.color.transparent)
                    .navigationBarColor(com.bm.live2.baselib.R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void initView() {
        // Must run before onCreate builds the fragment's arguments, since those read rightsList.
        RouteManager.instance.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the navigation bar to black_00 after super.onCreate.
        ImmersionBar.with(this)
                .navigationBarColor(com.bm.live2.user.R.color.black_00)
                .init();
        RightsFragment rightsFragment = new RightsFragment();

        Bundle bundle = new Bundle();
        // The fragment must read the same "quanyi_lsit" key; a null rightsList is stored as a null
        // entry.
        bundle.putParcelableArrayList("quanyi_lsit", rightsList);
        rightsFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so the container ends up holding
        // only the new instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.container.getId(), rightsFragment)
                .commit();
    }

    @Override
    protected void initData() {
    }

}
