// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.match.MatchErrorView): shown when a match stream fails.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class MatchErrorView extends ControlComponentView {
    public MatchErrorView(Context context) {
        super(context);
    }

    public MatchErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final List<String> mPlayDomains = new ArrayList<>();

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{-1};
    }

    public void setPlayDomains(List<String> domains) {
        mPlayDomains.clear();
        if (domains != null) mPlayDomains.addAll(domains);
    }

    public List<String> getPlayDomains() {
        return new ArrayList<>(mPlayDomains);
    }

    /** Plays again from where it stopped. */
    public void replay() {
        if (mControlWrapper != null) mControlWrapper.replay(false);
    }
}
