// Stand-in for Tencent SuperPlayer's player view (com.tencent.superplayer.SuperPlayerView) as this
// app uses it: driven by a DKVideoPlayer controller, so it is a DKVideoView (URL, state, position,
// listeners) without a decoder.
package com.tencent.superplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.DKVideoView;

public class SuperPlayerView extends DKVideoView {
    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
