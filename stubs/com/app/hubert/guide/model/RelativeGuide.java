// Stand-in for NewbieGuide (com.app.hubert.guide): model.RelativeGuide, a layout placed next to a
// highlight (Gravity.TOP/BOTTOM/LEFT/RIGHT of it, padding px away).
package com.app.hubert.guide.model;

public class RelativeGuide {
    final int layout;
    final int gravity;
    final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    public int getLayout() {
        return layout;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPadding() {
        return padding;
    }
}
