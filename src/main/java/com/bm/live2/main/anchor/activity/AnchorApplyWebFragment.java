/*
 * Web fragment for the anchor application page. It turns off the progress indicator and raises its
 * loading placeholder. It forwards page titles to the host activity through a LiveEventBus key
 * built from the host's hashCode. It also gives the host a back action that walks the web history
 * before finishing.
 */
package com.bm.live2.main.anchor.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bm.live2.baselib.newWeb.BaseScrollWebFragment;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.main.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class AnchorApplyWebFragment extends BaseScrollWebFragment {
    @Override
    protected void initView() {
        super.initView();

        try {
            // 调整加载视图的底部边距
            View placeholderChild = getPlaceholderView().findViewById(R.id.ll_place_holder_loading_container);
            ViewGroup.LayoutParams placeholderChildLayoutParams = placeholderChild.getLayoutParams();
            if (placeholderChildLayoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) placeholderChildLayoutParams).bottomMargin = (int) AppUtils.getDimension2(R.dimen.dp_37);
                placeholderChild.setLayoutParams(placeholderChildLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isProgressEnabled() {
        return false;
    }

    @Override
    protected void setTitle(String pageTitle) {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            // This matches the key AnchorApplyWebActivity observes, so the title reaches only that
            // host instance.
            LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + activity.hashCode(), String.class).post(pageTitle);
        }
    }

    public void goBackOrFinish() {
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            Activity activity = getActivity();
            if (null != activity) {
                activity.finish();
            }
        }
    }
}
