/*
 * Builds GradientDrawable backgrounds in code from values set through chained setters. The result
 * is either a single drawable or, when stateful, a StateListDrawable with pressed, disabled and
 * default entries. buildDrawable applies the steps in a fixed order: shape, gradient or solid
 * fill, stroke, corners, size, then state colour, so a state colour replaces the fill or gradient
 * colours. Many fields use -1 to mean "not set", and the matching step skips its work on that
 * value. build and applyTo make new drawables from the current fields on each call, so the builder
 * can be changed and reused.
 */
package com.bm.live2.common.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 用java代码来制作shape图
 */

public class ShapeBuilder {
    //形状
    private int shape = -1;
    //填充颜色
    private int solidColor = -1;
    //可以指定边框线的宽度
    private int strokeWidth = -1;
    //可以指定边框线的颜色
    private int strokeColor = -1;
    //可以绘制边框的虚线宽度，虚线之间间距
    private float strokeDashWidth = 0, strokeDashGap = 0;
    //可以直接指定矩形的圆角半径
    private float cornerRadius = 0;
    //可以分别指定矩形的4个角
    private float topLeftRadius = 0, topRightRadius = 0, bottomLeftRadius = 0, bottomRightRadius = 0;
    //渐变时起始颜色
    private int startColor;
    //渐变时结束颜色
    private int endColor;
    //渐变时中间颜色。如果设置了中间颜色centerColor，则渐变的颜色个数为三个，分别为startColor centerColor endColor
    private int centerColor = -1;
    //渐变方向
    private int gradientOrientation = -1;
    //线性渐变是0，径向渐变是1，扫描线渐变是2
    private int gradientType;
    //渐变中心点
    private int gradientCenterX, gradientCenterY;
    //径向渐变时的半径
    private int gradientRadius;
    /**
     * Passed to setUseLevel only in gradient mode.
     */
    private boolean useLevel;
    /**
     * -1 means "not set". applySize calls setSize when either side is above 0, so width 100 with
     * height unset gives setSize(100, -1).
     */
    private int width = -1, height = -1;
    /**
     * When true, build and applyTo return a state list, and the three colours below replace the
     * fill for each state. An unset state colour stays 0, which is transparent.
     */
    private boolean stateful;
    private int disabledColor, enabledColor, pressedColor;

    private void applyShape(GradientDrawable drawable) {
        // With -1, no shape is set and the drawable keeps its default. Values other than the four
        // GradientDrawable shape constants are ignored as well.
        if (shape == -1) {
            return;
        }
        switch (shape) {
            case GradientDrawable.RECTANGLE:
                drawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case GradientDrawable.OVAL:
                drawable.setShape(GradientDrawable.OVAL);
                break;
            case GradientDrawable.LINE:
                drawable.setShape(GradientDrawable.LINE);
                break;
            case GradientDrawable.RING:
                drawable.setShape(GradientDrawable.RING);
                break;
        }
    }

    private void applySize(GradientDrawable drawable) {
        if (width > 0 || height > 0) {
            drawable.setSize(width, height);
        }
    }

    private void applySolidColor(GradientDrawable drawable) {
        if (solidColor != -1) {
            drawable.setColor(solidColor);
        }
    }

    /**
     * A state of 0 means "no state colour", as used by the non-stateful path. The other values
     * choose which state colour applyStateColor sets.
     */
    private GradientDrawable buildDrawable(int state) {
        GradientDrawable drawable = new GradientDrawable();
        applyShape(drawable);
        applyGradient(drawable);
        applyStroke(drawable);
        applyCornerRadius(drawable);
        applySize(drawable);
        applyStateColor(drawable, state);
        return drawable;
    }

    /**
     * Takes an angle in degrees, in steps of 45 counted counter-clockwise from left-to-right: 90
     * runs bottom to top and 270 top to bottom. Any other angle returns null.
     */
    private GradientDrawable.Orientation toOrientation(int orientation) {
        switch (orientation) {
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
        }
        return null;
    }


    /**
     * A StateListDrawable uses the first entry whose states all match, so the order matters.
     * Pressed-and-enabled comes first, then disabled, and the empty set is last as the catch-all;
     * placed first, the empty set would match every state.
     */
    private StateListDrawable buildStateDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, buildDrawable(android.R.attr.state_pressed));
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, buildDrawable(-android.R.attr.state_enabled));
        stateListDrawable.addState(new int[]{}, buildDrawable(android.R.attr.state_enabled));
        return stateListDrawable;
    }

    private void applyStroke(GradientDrawable drawable) {
        // A width of 0 still calls setStroke, and only -1 or less skips it. Dash width and gap
        // left at 0 draw a solid line.
        if (strokeWidth >= 0) {
            drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        }
    }

    private void applyGradient(GradientDrawable drawable) {
        // Setting an orientation switches to gradient mode, and the solid colour is then skipped
        // entirely. For example, orientation 0 with centerColor unset gives a two-colour gradient
        // from start at the left to end at the right.
        if (gradientOrientation != -1) {
            drawable.setOrientation(toOrientation(gradientOrientation));
            if (centerColor == -1) {
                drawable.setColors(new int[]{startColor, endColor});
            } else {
                drawable.setColors(new int[]{startColor, centerColor, endColor});
            }
            // Other type values keep the drawable's default type. The radius applies only to the
            // radial type.
            switch (gradientType) {
                case 0:
                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    break;
                case 1:
                    drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    drawable.setGradientRadius(gradientRadius);
                    break;
                case 2:
                    drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    break;
            }
            drawable.setUseLevel(useLevel);
            // The center is applied only when both X and Y are non-zero. A zero in either keeps
            // the drawable's default center.
            if (gradientCenterX != 0 && gradientCenterY != 0) {
                drawable.setGradientCenter(gradientCenterX, gradientCenterY);
            }
        } else {
            applySolidColor(drawable);
        }
    }

    private void applyCornerRadius(GradientDrawable drawable) {
        // 0 is GradientDrawable.RECTANGLE, so corners apply only after setShape(RECTANGLE). With
        // the default -1 they are skipped.
        if (shape != 0) {
            return;
        }
        // A single radius wins over per-corner values. Per-corner radii are written as x,y pairs
        // clockwise from top-left; for example, only setTopLeftRadius(8) gives [8,8,0,0,0,0,0,0].
        if (cornerRadius != 0) {
            drawable.setCornerRadius(cornerRadius);
        } else if (topLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0 || bottomLeftRadius != 0) {
            float radius[] = new float[8];
            radius[0] = radius[1] = topLeftRadius;
            radius[2] = radius[3] = topRightRadius;
            radius[4] = radius[5] = bottomRightRadius;
            radius[6] = radius[7] = bottomLeftRadius;
            drawable.setCornerRadii(radius);
        }
    }

    private void applyStateColor(GradientDrawable drawable, int state) {
        // Only the stateful path passes a non-zero state. setColor makes the drawable a single
        // colour, which overrides any gradient or solid fill applied before.
        if (!stateful || state == 0) {
            return;
        }
        switch (state) {
            case android.R.attr.state_enabled:
                drawable.setColor(enabledColor);
                break;
            case -android.R.attr.state_enabled:
                drawable.setColor(disabledColor);
                break;
            case android.R.attr.state_pressed:
                drawable.setColor(pressedColor);
                break;
        }
    }

    public ShapeBuilder setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    public ShapeBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ShapeBuilder setStrokeDashGap(float strokeDashGap) {
        this.strokeDashGap = strokeDashGap;
        return this;
    }

    public ShapeBuilder setStrokeDashWidth(float strokeDashWidth) {
        this.strokeDashWidth = strokeDashWidth;
        return this;
    }

    public ShapeBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Expects one of the GradientDrawable shape constants. Any other value sets no shape.
     */
    public ShapeBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeBuilder setStateful(boolean stateful) {
        this.stateful = stateful;
        return this;
    }

    public Drawable build() {
        // Each call builds fresh drawables from the current fields, so later setter calls do not
        // change drawables already returned.
        return stateful ? buildStateDrawable() : buildDrawable(0);
    }

    public void applyTo(View view) {
        view.setBackground(stateful ? buildStateDrawable() : buildDrawable(0));
    }

    public ShapeBuilder setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        return this;
    }

    public ShapeBuilder setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }

    public ShapeBuilder setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        return this;
    }

    public ShapeBuilder setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        return this;
    }

    /**
     * Degrees in steps of 45, as mapped by toOrientation. -1 turns gradient mode off.
     */
    public ShapeBuilder setGradientOrientation(int gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
        return this;
    }

    public ShapeBuilder setCenterColor(int centerColor) {
        this.centerColor = centerColor;
        return this;
    }

    public ShapeBuilder setGradientCenterX(int gradientCenterX) {
        this.gradientCenterX = gradientCenterX;
        return this;
    }

    public ShapeBuilder setGradientCenterY(int gradientCenterY) {
        this.gradientCenterY = gradientCenterY;
        return this;
    }

    public ShapeBuilder setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public ShapeBuilder setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ShapeBuilder setGradientType(int gradientType) {
        this.gradientType = gradientType;
        return this;
    }

    public ShapeBuilder setUseLevel(boolean useLevel) {
        this.useLevel = useLevel;
        return this;
    }

    public ShapeBuilder setDisabledColor(int disabledColor) {
        this.disabledColor = disabledColor;
        return this;
    }

    public ShapeBuilder setEnabledColor(int enabledColor) {
        this.enabledColor = enabledColor;
        return this;
    }

    public ShapeBuilder setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        return this;
    }

    public ShapeBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public ShapeBuilder setWidth(int width) {
        this.width = width;
        return this;
    }
}
