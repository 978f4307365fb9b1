// Stand-in for NewbieGuide (com.app.hubert.guide): model.GuidePage, one screen of a guide.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    private int backgroundColor = 0xB2000000;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, HighLight.Shape.RECTANGLE, 0, relativeGuide));
        return this;
    }

    public GuidePage addHighLight(RectF rect, HighLight.Shape shape, int round) {
        highLights.add(new HighLight(null, new RectF(rect), shape, round, null));
        return this;
    }

    /** A layout shown over the whole page. */
    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
