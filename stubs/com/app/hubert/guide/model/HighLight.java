// Stand-in for NewbieGuide (com.app.hubert.guide): model.HighLight, an area left clear in the
// dimmed guide: a view's bounds or a fixed rectangle (window coordinates), of some shape.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    final View view;
    final RectF rect;
    final Shape shape;
    final int round;
    final RelativeGuide relativeGuide;

    HighLight(View view, RectF rect, Shape shape, int round, RelativeGuide relativeGuide) {
        this.view = view;
        this.rect = rect;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    /** The area in window coordinates. */
    public RectF getRectF() {
        if (view != null) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            return new RectF(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        }
        return new RectF(rect);
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
