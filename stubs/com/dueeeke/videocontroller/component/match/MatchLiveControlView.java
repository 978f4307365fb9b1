// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.match.MatchLiveControlView): the control bar of a match stream.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class MatchLiveControlView extends ControlComponentView {
    public MatchLiveControlView(Context context) {
        super(context);
    }

    public MatchLiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final TextView mDefinition = new TextView(getContext());
    private View.OnClickListener mSelectDefinitionListener;

    {
        addView(mDefinition);
        mDefinition.setOnClickListener(v -> {
            if (mSelectDefinitionListener != null) mSelectDefinitionListener.onClick(v);
        });
    }

    public void setDefinitionTxt(String text) {
        mDefinition.setText(text);
    }

    public CharSequence getDefinitionTxt() {
        return mDefinition.getText();
    }

    public void setSelectDefinitionListener(View.OnClickListener listener) {
        mSelectDefinitionListener = listener;
    }
}
