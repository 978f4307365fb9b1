/*
 * Shows the image from the "imgUrl" argument in a zoomable photo view and closes the host activity
 * when the photo is tapped. Both bindEvent and initData use the view that initView looks up, so
 * initView must run before them.
 */
package com.bm.live2.common.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class BigImageFragment extends BaseFragment {

    PhotoView photoView;

    @Override
    protected void bindEvent() {
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Any tap on the picture ends the whole activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void processClick(View view) { }

    @Override
    protected int getLayoutId() {
        return R.layout.o_l;
    }

    @Override
    protected void initData() {
        // Without arguments or an attached activity nothing is loaded and the view stays empty.
        if (getArguments()==null){
            return;
        }
        String url=getArguments().getString("imgUrl");
        if (getActivity()==null){
            return;
        }
        ImgLoadUtil.loadWithoutPlaceholder(getActivity(),url,photoView);
    }

    @Override
    protected void initView() {
        photoView=findView(R.id.pv_pic);
    }
}
