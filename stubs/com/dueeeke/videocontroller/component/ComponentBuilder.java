// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.ComponentBuilder):
// the usual set of components of an anchor room player.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class ComponentBuilder {
    public static IControlComponent[] anchorComponent(Context context) {
        return new IControlComponent[]{
                new MatchPrepareView(context),
                new MatchErrorView(context),
                new AnchorCompleteView(context),
                new AnchorBackView(context)
        };
    }
}
