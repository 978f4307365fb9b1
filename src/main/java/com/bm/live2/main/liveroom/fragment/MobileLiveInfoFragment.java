/*
 * Shows the anchor's name, hot count and avatar at the top of a live room and keeps them current
 * from MobileLiveInfoVM. The LiveRoomParams given to newInstance travel in the arguments bundle.
 * initVM reads them back, and initData uses them to fill the views, asks the view model for the
 * room notice and starts its timer with the room record id. bindEvent observes noticeResult and
 * hotNumResult and writes successful results into the views, and onDestroyView stops the timer
 * started in initData.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotNum;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.MobileLiveInfoVM;

/**
 * 直播间主播信息fragment。
 */

public class MobileLiveInfoFragment extends BaseRefreshFragment {

    /**
     * Set in initVM. initData, bindEvent and onDestroyView all dereference it, so initVM has to
     * run before them.
     */
    private MobileLiveInfoVM viewModel;
    /**
     * Never null after initVM, because a missing argument is replaced with an empty
     * LiveRoomParams.
     */
    private LiveRoomParams liveRoomParams;

    private ViewGroup containerLayout;

    private TextView nameText;
    private TextView hotText;
    private TextView noticeText;
    private ImageView photoImage;

    /**
     * Stores the params in the fragment arguments, which Android keeps across fragment
     * re-creation, so initVM can read them back later.
     */
    public static MobileLiveInfoFragment newInstance(LiveRoomParams liveRoomParams) {
        MobileLiveInfoFragment fragment = new MobileLiveInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", liveRoomParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        viewModel.noticeResult.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(final LiveDataResult<NoticeBean> result) {
                // Failed results, and notices whose value is empty, leave the notice view as it
                // was.
                if(result.isSuccessed()){
                    NoticeBean bean = result.getData();
                    String value = DefaultV.orEmpty(bean.getValue());
                    if(!TextUtils.isEmpty(value)){
                        final String url = bean.getRedirectUrl();
                        noticeText.setText(value);
                        // Every new notice installs a fresh listener, so the one-second guard
                        // starts again with lastClickTime at 0 and the first click always passes.
                        noticeText.setOnClickListener(new View.OnClickListener() {
                            private long lastClickTime = 0;

                            @Override
                            public void onClick(View v) {
                                // ignore clicks within one second of the last one
                                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                                    // For example, with lastClickTime at 4300, a click at 5000 is
                                    // only 700 ms later and returns early, while a click at 5300
                                    // passes and moves the mark to 5300.
                                    lastClickTime = System.currentTimeMillis();
                                } else {
                                    return;
                                }
                                // A notice without a redirect URL still shows its text, but
                                // clicking it opens nothing.
                                if(!TextUtils.isEmpty(url)){
                                    WebActivity.startSimple(getContext(), url, "", true, 1);
                                }
                            }
                        });

                        // Selecting the TextView is what lets one set to marquee ellipsizing
                        // scroll long notice text.
                        noticeText.setSelected(true);
                    }
                }
            }
        });

        viewModel.hotNumResult.observe(this, new Observer<LiveDataResult<AnchorHotNum>>() {
            @Override
            public void onChanged(LiveDataResult<AnchorHotNum> result) {
                if(result.isSuccessed()){
                    AnchorHotNum bean = result.getData();
                    // Replaces the count that initData took from the launch params, and a failed
                    // result keeps the last shown value.
                    hotText.setText(bean.getAnchorHot());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_y;
    }

    @Override
    protected void initData() {
        // The name is cut by SubStringUtil.truncateWithEllipsis with a length of 7. The hot count
        // and avatar come straight from the launch params until the view model reports newer data.
        nameText.setText(SubStringUtil.truncateWithEllipsis(liveRoomParams.getAnchorName(), 7));
        hotText.setText(liveRoomParams.getAnchorHot());
        ImgLoadUtil.loadWithDefaultHolder(mContext, liveRoomParams.getAnchorHeadUrl(), photoImage);

        viewModel.getLiveNotice();
        // Paired with stopTimer in onDestroyView.
        viewModel.startTimer(liveRoomParams.getRoomRecordId());
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveInfoVM.class);
        liveRoomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (liveRoomParams == null) liveRoomParams = new LiveRoomParams();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected void initView() {
        nameText = findViewById(R.id.tv_name);
        hotText = findViewById(R.id.tv_hot);
        noticeText = findViewById(R.id.tv_notice);
        photoImage = findViewById(R.id.iv_photo);

        containerLayout = findViewById(R.id.layout_container);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Only the top padding changes, to getStatusHeight(), while left, right and bottom keep
        // their layout values.
        containerLayout.setPadding(containerLayout.getPaddingLeft(),
                getStatusHeight(),
                containerLayout.getPaddingRight(),
                containerLayout.getPaddingBottom()
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the timer begun in initData once the view is torn down.
        viewModel.stopTimer();
    }
}
