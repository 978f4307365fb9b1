/*
 * Shows the prize-redemption history by putting a PrizeRedemtionHistoryFragment, created with an
 * empty argument, into the container view during onCreate. The title bar's back position closes
 * the screen. initImmersionBar gives it a transparent status bar with light font.
 */
package com.bm.live2.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.user.R;
import com.bm.live2.user.databinding.ActivityPrizeHistoryBinding;
import com.bm.live2.user.ui.member.fragment.PrizeRedemtionHistoryFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 兑奖历史
 */

@Route(path = "/USER/PrizeHistoryActivity")
public class PrizeHistoryActivity extends SystemBarActivity {

    private ActivityPrizeHistoryBinding binding;
    
    
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Only position 2 finishes the activity; other title-bar positions do nothing.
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
        binding = ActivityPrizeHistoryBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, position, data) -> onDialogResult(view, position, data));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initImmersionBar() {
        // The status bar is transparent with light icons in every skin; the navigation bar takes
        // getNavigationBarColor().
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // binding must be set by the time super.onCreate returns, because the container id is read
        // right after it.
        super.onCreate(savedInstanceState);

        // An empty string is passed as the fragment's only argument.
        PrizeRedemtionHistoryFragment fragment = PrizeRedemtionHistoryFragment.newInstance("");
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.container.getId(), fragment)
                .commit();
    }

    @Override
    protected void initData() {

    }
}
