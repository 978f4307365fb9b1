// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.match.MatchTitleView): the title bar of a match stream.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class MatchTitleView extends ControlComponentView {
    public MatchTitleView(Context context) {
        super(context);
    }

    public MatchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSwitchListener {
        void onSwitch(TextView signalNameView);
    }

    private final ImageView mBack = new ImageView(getContext());
    private final ImageView mShareScreen = new ImageView(getContext());
    private final TextView mSignalName = new TextView(getContext());
    private final TextView mTitle = new TextView(getContext());
    private OnSwitchListener mOnSwitchListener;

    {
        addView(mBack);
        addView(mShareScreen);
        addView(mSignalName);
        addView(mTitle);
        mSignalName.setVisibility(GONE);
        mSignalName.setOnClickListener(v -> {
            if (mOnSwitchListener != null) mOnSwitchListener.onSwitch(mSignalName);
        });
    }

    /** The cast (share screen) button. */
    public ImageView getShareSreenView() {
        return mShareScreen;
    }

    public void setOnBackListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    public void showSignalNameView(boolean show) {
        mSignalName.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSignalName(String name) {
        mSignalName.setText(name);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mOnSwitchListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
