/*
 * Hosts MemberLevelDetailFragment in the flContainer view and closes when the title bar reports
 * the back position. The fragment is swapped in during onCreate, and initView and initData do no
 * work.
 */
package com.bm.live2.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.user.databinding.ActivityMemberLevelDetailBinding;
import com.bm.live2.user.ui.member.fragment.MemberLevelDetailFragment;

@Route(path = "/USER/MemberLevelDetailActivity")
public class MemberLevelDetailActivity extends SystemBarActivity {

    private ActivityMemberLevelDetailBinding binding;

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
    protected void bindEvent() {
        binding.commonTitleBar.setListener((view, position, data) -> onDialogResult(view, position, data));
    }

    @Override
    protected void initData() {

    }

    /**
     * binding must already be set when super.onCreate returns, since flContainer is read right
     * after it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MemberLevelDetailFragment memberLevelDetailFragment = MemberLevelDetailFragment.newInstance();
        // replace removes any fragment already in the container, so the container ends up holding
        // only the new instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.flContainer.getId(), memberLevelDetailFragment)
                .commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    public View viewBindRootView() {
        binding = ActivityMemberLevelDetailBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

}
