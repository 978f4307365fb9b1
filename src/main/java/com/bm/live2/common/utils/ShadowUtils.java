/*
 * Draws a soft drop shadow behind another drawable and reports the padding the shadow needs.
 * DrawableWrapper hands most Drawable calls to a wrapped drawable and relays its invalidate and
 * schedule callbacks as its own; ShadowDrawable extends it. A bounds change only marks
 * ShadowDrawable dirty; the next draw insets the content bounds, rebuilds the shadow path and
 * gradient paints, paints the shadow, then draws the wrapped content over it. A rectangular shadow
 * reuses one quarter-ring path rotated into each corner plus gradient strips along the straight
 * edges, each side scaled by its own ratio; a circular shadow is a single ring.
 */
package com.bm.live2.common.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class ShadowUtils {

    public static class Config {
        /**
         * Computed once, when Config is first loaded, from the system display density at that
         * moment.
         */
        private static final int DEFAULT_SHADOW_RADIUS = dpToPx(8.0f);

        private float cornerRadius = -1;

        private float shadowRadius = -1;
        private float topOffset = -1;
        private float leftOffset = -1;
        private float bottomOffset = -1;
        private int startColor = 0xB0000000;
        private int endColor = 0xB0000000;
        private boolean circularOnly = false;


        /**
         * Rounds to the nearest pixel by adding 0.5 before the int cast truncates: 8 dp at density
         * 1.33 gives 10.64 + 0.5 = 11.14, stored as 11. Uses the system display metrics, not those
         * of any particular window.
         */
        private static int dpToPx(float dp) {
            final float scale = Resources.getSystem().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }


    }

    /**
     * Forwards drawing, sizing, state, tint and hotspot calls to wrappedDrawable, and as that
     * drawable's callback passes its invalidate and schedule requests up to this wrapper's own
     * callback.
     */
    static class DrawableWrapper extends Drawable implements Drawable.Callback {
        /**
         * Target of every forwarding method; each dereferences it directly, so it must be non-null
         * before any of them run.
         */
        private Drawable wrappedDrawable;

        public Drawable getWrappedDrawable() {
            return wrappedDrawable;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            wrappedDrawable.draw(canvas);
        }

        @Override
        public int getChangingConfigurations() {
            return wrappedDrawable.getChangingConfigurations();
        }

        @Override
        public Drawable getCurrent() {
            return wrappedDrawable.getCurrent();
        }

        @Override
        public int getIntrinsicHeight() {
            return wrappedDrawable.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return wrappedDrawable.getIntrinsicWidth();
        }

        @Override
        public int getMinimumHeight() {
            return wrappedDrawable.getMinimumHeight();
        }

        @Override
        public int getMinimumWidth() {
            return wrappedDrawable.getMinimumWidth();
        }

        @Override
        public int getOpacity() {
            return wrappedDrawable.getOpacity();
        }

        @Override
        public boolean getPadding(@NonNull Rect rect) {
            return wrappedDrawable.getPadding(rect);
        }

        @Override
        public int[] getState() {
            return wrappedDrawable.getState();
        }

        @Override
        public Region getTransparentRegion() {
            return wrappedDrawable.getTransparentRegion();
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable drawable) {
            invalidateSelf();
        }

        @Override
        public boolean isAutoMirrored() {
            return DrawableCompat.isAutoMirrored(wrappedDrawable);
        }

        @Override
        public boolean isStateful() {
            return wrappedDrawable.isStateful();
        }

        @Override
        public void jumpToCurrentState() {
            DrawableCompat.jumpToCurrentState(wrappedDrawable);
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            wrappedDrawable.setBounds(bounds);
        }

        @Override
        protected boolean onLevelChange(int i) {
            return wrappedDrawable.setLevel(i);
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long l) {
            // Rescheduled under this wrapper, so the host's callback sees the wrapper rather than
            // the inner drawable as the owner.
            scheduleSelf(runnable, l);
        }

        @Override
        public void setAlpha(int i) {
            wrappedDrawable.setAlpha(i);
        }

        @Override
        public void setAutoMirrored(boolean b) {
            DrawableCompat.setAutoMirrored(wrappedDrawable, b);
        }

        @Override
        public void setChangingConfigurations(int i) {
            wrappedDrawable.setChangingConfigurations(i);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            wrappedDrawable.setColorFilter(colorFilter);
        }

        @Override
        public void setDither(boolean b) {
            wrappedDrawable.setDither(b);
        }

        @Override
        public void setFilterBitmap(boolean b) {
            wrappedDrawable.setFilterBitmap(b);
        }

        @Override
        public void setHotspot(float x, float y) {
            DrawableCompat.setHotspot(wrappedDrawable, x, y);
        }

        @Override
        public void setHotspotBounds(int left, int top, int right, int bottom) {
            DrawableCompat.setHotspotBounds(wrappedDrawable, left, top, right, bottom);
        }

        @Override
        public boolean setState(@NonNull int[] stateSet) {
            return wrappedDrawable.setState(stateSet);
        }

        @Override
        public void setTint(int tintColor) {
            DrawableCompat.setTint(wrappedDrawable, tintColor);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            DrawableCompat.setTintList(wrappedDrawable, tint);
        }

        @Override
        public void setTintMode(PorterDuff.Mode tintMode) {
            DrawableCompat.setTintMode(wrappedDrawable, tintMode);
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            // The non-short-circuit | makes both the wrapper and the wrapped drawable update their
            // visibility; the result is true if either changed.
            return super.setVisible(visible, restart) | wrappedDrawable.setVisible(visible, restart);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
            unscheduleSelf(runnable);
        }
    }

    /**
     * Paints a gradient shadow around the content area and draws the wrapped drawable in the inset
     * area inside it.
     */
    public static class ShadowDrawable extends DrawableWrapper {
        // used to calculate content padding
        private static final double COS_45 = Math.cos(Math.toRadians(45));

        // cached variables for shadow calculations
        private float shadowSize;
        /**
         * Radius of the content corners; in circular mode updateBounds overwrites it with half the
         * outer width.
         */
        private float cornerRadius;
        /**
         * Inset applied on the left and right before the content is placed; top and bottom use it
         * times shadowMultiplier. It is also the base for getPadding.
         */
        private float rawMaxShadowSize;
        private boolean addPaddingForCorners;
        private int shadowStartColor;
        private int shadowEndColor;
        private float rotation;
        private boolean circular;
        /**
         * sideRatio, topRatio and bottomRatio each set one side's scale in drawShadow,
         * cornerRadius / (maxShadowSize * (1 - ratio) + cornerRadius), so 1 leaves that side
         * unscaled and smaller values squeeze it toward the content.
         */
        private float sideRatio;
        private float topRatio;
        private float bottomRatio;
        private Paint cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        private Paint edgeShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        /**
         * Scales the vertical inset and vertical padding relative to the horizontal ones.
         */
        private float shadowMultiplier;
        /**
         * Content rectangle after insetting; drawShadow places every shadow piece relative to it.
         */
        private RectF bounds = new RectF();
        private Path cornerShadowPath;
        private float maxShadowSize;
        /**
         * Set on a bounds change and cleared once the next draw has rebuilt the geometry, so
         * several bounds changes between frames cost one rebuild.
         */
        private boolean dirty;

        private void updateBounds(Rect originalBounds) {
            // width() is an int, so the division truncates: a drawable 101 pixels wide gets a
            // corner radius of 50.
            if (circular) {
                cornerRadius = originalBounds.width() / 2;
            }
            float verticalOffset = rawMaxShadowSize * shadowMultiplier;
            // Example: bounds 0,0,200,100 with rawMaxShadowSize 10 and shadowMultiplier 1.5 give
            // content bounds 10,15,190,85.
            bounds.set(originalBounds.left + rawMaxShadowSize, originalBounds.top + verticalOffset,
                    originalBounds.right - rawMaxShadowSize, originalBounds.bottom - verticalOffset);
            Drawable wrapped = getWrappedDrawable();
            // The wrapped drawable gets the inset rectangle, each edge truncated to an int, so the
            // shadow has room outside it.
            wrapped.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right,
                    (int) bounds.bottom);
            // Must run after bounds and cornerRadius are updated, since the path and gradients are
            // built from them.
            buildComponents();
        }

        private void buildComponents() {
            if (!circular) {
                // The corner shape is a quarter ring centered on the origin in the top-left
                // quadrant, between radius cornerRadius and cornerRadius + shadowSize; drawShadow
                // rotates it into each corner.
                final RectF innerBounds = new RectF(-cornerRadius, -cornerRadius, cornerRadius,
                        cornerRadius);
                final RectF outerBounds = new RectF(innerBounds);
                outerBounds.inset(-shadowSize, -shadowSize);

                if (cornerShadowPath == null) {
                    cornerShadowPath = new Path();
                } else {
                    cornerShadowPath.reset();
                }
                cornerShadowPath.setFillType(Path.FillType.EVEN_ODD);
                cornerShadowPath.moveTo(-cornerRadius, 0);
                cornerShadowPath.rLineTo(-shadowSize, 0);
                // outer arc
                cornerShadowPath.arcTo(outerBounds, 180f, 90f, false);
                // inner arc
                cornerShadowPath.arcTo(innerBounds, 270f, -90f, false);
                cornerShadowPath.close();

                final float shadowOuterRadius = -outerBounds.top;
                // RadialGradient rejects a radius that is not positive, so the shader is replaced
                // only when the ring has size; otherwise the paint keeps the shader it already
                // had.
                if (shadowOuterRadius > 0f) {
                    // Transparent inside the content edge, then start color fading to end color
                    // across the band: cornerRadius 8 and shadowSize 10 give an outer radius of 18
                    // and a startRatio of 8/18, about 0.44.
                    float startRatio = cornerRadius / shadowOuterRadius;
                    cornerShadowPaint.setShader(new RadialGradient(0, 0, shadowOuterRadius,
                            new int[]{
                                    Color.TRANSPARENT,
                                    shadowStartColor,
                                    shadowEndColor
                            },
                            new float[]{
                                    0f, startRatio,
                                    1f
                            },
                            Shader.TileMode.CLAMP));
                }

                // Runs from the content edge at y = -cornerRadius out to the shadow edge, matching
                // the corner gradient so the straight strips meet the corners without a seam.
                edgeShadowPaint.setShader(new LinearGradient(0, innerBounds.top, 0,
                        outerBounds.top,
                        new int[]{
                                shadowStartColor,
                                shadowEndColor
                        },
                        new float[]{0f, 1f}, Shader.TileMode.CLAMP));
                edgeShadowPaint.setAntiAlias(false);
            } else {
                // Circular mode draws one full ring around the center, starting 1 pixel inside
                // half the content width.
                float radius = bounds.width() / 2f - 1;
                RectF innerBounds = new RectF(-radius, -radius, radius, radius);
                RectF outerBounds = new RectF(innerBounds);
                outerBounds.inset(-shadowSize, -shadowSize);

                if (cornerShadowPath == null) {
                    cornerShadowPath = new Path();
                } else {
                    cornerShadowPath.reset();
                }
                cornerShadowPath.setFillType(Path.FillType.EVEN_ODD);
                cornerShadowPath.moveTo(-radius, 0);
                cornerShadowPath.rLineTo(-shadowSize, 0);
                // outer arc, full circle in two halves
                cornerShadowPath.arcTo(outerBounds, 180f, 180f, false);
                cornerShadowPath.arcTo(outerBounds, 360f, 180f, false);
                // inner arc, full circle back in two halves
                cornerShadowPath.arcTo(innerBounds, 540f, -180f, false);
                cornerShadowPath.arcTo(innerBounds, 360f, -180f, false);
                cornerShadowPath.close();

                float shadowRadius = -outerBounds.top;
                if (shadowRadius > 0f) {
                    // Same transparent-start gradient as the corners, with the shadow color
                    // beginning at the ring's inner radius.
                    cornerShadowPaint.setShader(new RadialGradient(0, 0, shadowRadius,
                            new int[]{
                                    Color.TRANSPARENT,
                                    shadowStartColor,
                                    shadowEndColor
                            },
                            new float[]{0f, radius / shadowRadius, 1f},
                            Shader.TileMode.CLAMP));
                }
            }


        }

        /**
         * With corner padding, adds the gap between a rounded corner and its bounding box at 45
         * degrees, (1 - cos 45°) · radius, about 0.293 · radius: maxShadowSize 10 and radius 8
         * give 12.34.
         */
        private static float horizontalPadding(float maxShadowSize, float cornerRadius,
                                               boolean addPaddingForCorners) {
            if (addPaddingForCorners) {
                return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
            } else {
                return maxShadowSize;
            }
        }

        /**
         * An instance method because it reads shadowMultiplier: maxShadowSize 10, multiplier 1.5
         * and radius 8 give 15 + 2.34 = 17.34 with corner padding.
         */
        private float verticalPadding(float maxShadowSize, float cornerRadius,
                                      boolean addPaddingForCorners) {
            if (addPaddingForCorners) {
                return (float) (maxShadowSize * shadowMultiplier + (1 - COS_45) * cornerRadius);
            } else {
                return maxShadowSize * shadowMultiplier;
            }
        }

        private void drawShadow(Canvas canvas) {
            // Circular shadows ignore rotation and the side ratios: the ring is drawn once,
            // centered on the content.
            if (circular) {
                int count = canvas.save();
                canvas.translate(bounds.centerX(), bounds.centerY());
                canvas.drawPath(cornerShadowPath, cornerShadowPaint);
                canvas.restoreToCount(count);
                return;
            }
            int count = canvas.save();
            // The whole rectangular shadow is rotated about the content center; the final
            // restoreToCount undoes it.
            canvas.rotate(rotation, bounds.centerX(), bounds.centerY());

            float edgeShadowTop = -cornerRadius - shadowSize;
            final float inset = cornerRadius;
            // Straight strips are drawn only where a side is longer than its two corners; a width
            // of exactly 2 · cornerRadius draws corners only.
            final boolean drawHorizontalEdges = bounds.width() - 2 * inset > 0;
            final boolean drawVerticalEdges = bounds.height() - 2 * inset > 0;

            // LT
            float topScale = maxShadowSize - (topRatio * maxShadowSize);
            // The local bottomRatio reuses the field's name, so this.bottomRatio is what reads the
            // field.
            float bottomScale = maxShadowSize - (sideRatio * maxShadowSize);
            float bottomRatio = maxShadowSize - (this.bottomRatio * maxShadowSize);

            // Scales for the sides (factorK), top (k2) and bottom (k3): cornerRadius 8,
            // maxShadowSize 10 and sideRatio 0.5 give 8 / (5 + 8), about 0.62, and a ratio of 1
            // gives 1. A zero radius skips the division and keeps scale 1.
            float factorK = cornerRadius == 0 ? 1 : cornerRadius / (bottomScale + cornerRadius);
            float k2 = cornerRadius == 0 ? 1 : cornerRadius / (topScale + cornerRadius);
            float k3 = cornerRadius == 0 ? 1 : cornerRadius / (bottomRatio + cornerRadius);

            int saved = canvas.save();
            canvas.translate(bounds.left + inset, bounds.top + inset);
            {
                // Squeezes the corner's width by the side factor and its height by the top factor.
                canvas.scale(factorK, k2);
                canvas.drawPath(cornerShadowPath, cornerShadowPaint);
                if (drawHorizontalEdges) {
                    // Undoes only the horizontal scale, so the top strip spans the full straight
                    // edge but keeps the top factor's depth.
                    canvas.scale(1f / factorK, 1f);
                    canvas.drawRect(0, edgeShadowTop, bounds.width() - 2 * inset, -cornerRadius,
                            edgeShadowPaint);
                }
            }
            canvas.restoreToCount(saved);

            // RB
            saved = canvas.save();
            canvas.translate(bounds.right - inset, bounds.bottom - inset);
            {
                canvas.scale(factorK, k3);
                // The scale is set before the rotation, so it acts in screen axes: the flipped
                // corner still gets the side factor across and the bottom factor down.
                canvas.rotate(180f);
                canvas.drawPath(cornerShadowPath, cornerShadowPaint);
                if (drawHorizontalEdges) {
                    canvas.scale(1f / factorK, 1f);
                    canvas.drawRect(0, edgeShadowTop, bounds.width() - 2 * inset, -cornerRadius,
                            edgeShadowPaint);
                }
            }
            canvas.restoreToCount(saved);

            // LB
            saved = canvas.save();
            canvas.translate(bounds.left + inset, bounds.bottom - inset);
            canvas.scale(factorK, k3);
            canvas.rotate(270f);
            canvas.drawPath(cornerShadowPath, cornerShadowPaint);
            if (drawVerticalEdges) {
                // After the 270-degree turn, local x runs along the screen's vertical, so dividing
                // out k3 restores the strip's length while its thickness keeps the side factor.
                canvas.scale(1f / k3, 1f);
                canvas.drawRect(0, edgeShadowTop, bounds.height() - 2 * inset, -cornerRadius,
                        edgeShadowPaint);
            }
            canvas.restoreToCount(saved);

            // RT
            saved = canvas.save();
            canvas.translate(bounds.right - inset, bounds.top + inset);
            {
                canvas.scale(factorK, k2);
                canvas.rotate(90f);
                canvas.drawPath(cornerShadowPath, cornerShadowPaint);
                if (drawVerticalEdges) {
                    // With the 90-degree turn, dividing out k2 restores the right strip's length
                    // along the edge.
                    canvas.scale(1f / k2, 1f);
                    canvas.drawRect(0, edgeShadowTop, bounds.height() - 2 * inset, -cornerRadius,
                            edgeShadowPaint);
                }
            }
            canvas.restoreToCount(saved);
            canvas.restoreToCount(count);
        }


        @Override
        public void draw(@NonNull Canvas canvas) {
            // Geometry is rebuilt here, from the current bounds, rather than in onBoundsChange.
            if (dirty) {
                updateBounds(getBounds());
                dirty = false;
            }
            // The shadow is drawn first so the wrapped content is painted over it.
            drawShadow(canvas);
            super.draw(canvas);
        }

        @Override
        public boolean getPadding(@NonNull Rect padding) {
            // Rounded up and applied evenly: with no corner padding, rawMaxShadowSize 10 and
            // multiplier 1.5 give 15 at the top and bottom and 10 at the sides.
            int vOffset = (int) Math.ceil(
                    verticalPadding(rawMaxShadowSize, cornerRadius, addPaddingForCorners));
            int hOffset = (int) Math.ceil(
                    horizontalPadding(rawMaxShadowSize, cornerRadius, addPaddingForCorners));
            padding.set(hOffset, vOffset, hOffset, vOffset);
            return true;
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            // Does not call super, so the wrapped drawable's bounds change only when the next draw
            // runs updateBounds.
            dirty = true;
        }

        @Override
        public void setAlpha(int alpha) {
            super.setAlpha(alpha);
            // Both shadow paints follow the alpha, so the shadow fades with the content.
            cornerShadowPaint.setAlpha(alpha);
            edgeShadowPaint.setAlpha(alpha);
        }

        @Override
        public int getOpacity() {
            // Always translucent, whatever the wrapped drawable reports, since the shadow has
            // partly transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
