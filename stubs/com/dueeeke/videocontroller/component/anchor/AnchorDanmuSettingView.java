// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView): the danmu settings panel.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class AnchorDanmuSettingView extends ControlComponentView {
    public AnchorDanmuSettingView(Context context) {
        super(context);
    }

    public AnchorDanmuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
