// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.anchor.AnchorBackView): the back button of an anchor room.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class AnchorBackView extends ControlComponentView {
    public AnchorBackView(Context context) {
        super(context);
    }

    public AnchorBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final ImageView mBack = new ImageView(getContext());

    {
        addView(mBack);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
