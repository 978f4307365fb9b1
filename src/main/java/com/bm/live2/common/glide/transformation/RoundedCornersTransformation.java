/*
 * Copies a bitmap with only the corners chosen by a RoundType rounded, drawn through a
 * BitmapShader on a pooled bitmap of the source's size. drawCorners picks one helper per
 * RoundType. Each helper draws a rounded piece over the chosen corner or corners, then plain
 * rectangles over the rest, so the other corners stay square. diameter is fixed at twice radius
 * and sets the size of the rounded piece.
 */
package com.bm.live2.common.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bm.live2.common.glide.utils.RoundType;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public final class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;
    /**
     * A diameter-by-diameter rounded rect with corner radius radius is a full circle; only its
     * quarter facing the chosen corner stays visible, because the plain rectangles cover the rest.
     */
    private final int diameter;
    @NotNull
    private final RoundType corners;

    /**
     * For width 100, height 80 and radius 10, the circle fills 0,0 to 20,20. The rect 0,10 to
     * 10,80 covers the left strip below it, and 10,0 to 100,80 covers everything to its right, so
     * only the top-left corner is curved.
     */
    private final void drawTopLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(0.0F, 0.0F, (float) this.diameter, (float) this.diameter);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF(0.0F, (float) this.radius, (float) this.radius, height);
        canvas.drawRect(firstRect, paint);
        RectF secondRect = new RectF((float) this.radius, 0.0F, width, height);
        canvas.drawRect(secondRect, paint);
    }

    /**
     * Mirror of drawTopLeft: the circle sits at the right edge. One rect fills everything left of
     * width - radius, and another fills the right strip below y = radius.
     */
    private final void drawTopRight(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(width - (float) this.diameter, 0.0F, width, (float) this.diameter);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF(0.0F, 0.0F, width - (float) this.radius, height);
        canvas.drawRect(firstRect, paint);
        RectF secondRect = new RectF(width - (float) this.radius, (float) this.radius, width, height);
        canvas.drawRect(secondRect, paint);
    }

    /**
     * The rects fill everything left of width - radius and the right strip above height - radius,
     * leaving only the circle's bottom-right quarter exposed.
     */
    private final void drawBottomRight(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(width - (float) this.diameter, height - (float) this.diameter, width, height);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF(0.0F, 0.0F, width - (float) this.radius, height);
        canvas.drawRect(firstRect, paint);
        RectF secondRect = new RectF(width - (float) this.radius, 0.0F, width, height - (float) this.radius);
        canvas.drawRect(secondRect, paint);
    }

    /**
     * The first rect spans 0 to diameter across and stops at height - radius; the second covers
     * everything right of radius, so only the bottom-left quarter stays curved.
     */
    private final void drawBottomLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(0.0F, height - (float) this.diameter, (float) this.diameter, height);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF(0.0F, 0.0F, (float) this.diameter, height - (float) this.radius);
        canvas.drawRect(firstRect, paint);
        RectF secondRect = new RectF((float) this.radius, 0.0F, width, height);
        canvas.drawRect(secondRect, paint);
    }

    /**
     * A full-width rounded band of height diameter rounds both top corners, and the rect from y =
     * radius down squares its lower corners. With height 80 and radius 10, the band is rows 0 to
     * 20 and the fill is rows 10 to 80.
     */
    private final void drawTop(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(0.0F, 0.0F, width, (float) this.diameter);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF(0.0F, (float) this.radius, width, height);
        canvas.drawRect(firstRect, paint);
    }

    /**
     * drawTop flipped: the rounded band takes the last diameter rows, and the fill stops at height
     * - radius.
     */
    private final void drawBottom(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(0.0F, height - (float) this.diameter, width, height);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF(0.0F, 0.0F, width, height - (float) this.radius);
        canvas.drawRect(firstRect, paint);
    }

    /**
     * A full-height rounded band diameter wide on the left, with the fill starting at x = radius,
     * rounds both left corners.
     */
    private final void drawLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(0.0F, 0.0F, (float) this.diameter, height);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF((float) this.radius, 0.0F, width, height);
        canvas.drawRect(firstRect, paint);
    }

    /**
     * The fill stops at width - radius, covering the band's left curves so only both right corners
     * stay rounded.
     */
    private final void drawRight(Canvas canvas, Paint paint, float width, float height) {
        RectF cornerRect = new RectF(width - (float) this.diameter, 0.0F, width, height);
        int cornerRadius = this.radius;
        canvas.drawRoundRect(cornerRect, (float) cornerRadius, (float) cornerRadius, paint);
        RectF firstRect = new RectF(0.0F, 0.0F, width - (float) this.radius, height);
        canvas.drawRect(firstRect, paint);
    }

    private final void drawCorners(Canvas canvas, Paint paint, float width, float height) {
        // ALL and any value not listed both draw one rounded rectangle over the whole bitmap with
        // the same radius.
        switch (this.corners) {
            case ALL:
                RectF allRect = new RectF(0.0F, 0.0F, width, height);
                int allRadius = this.radius;
                canvas.drawRoundRect(allRect, (float) allRadius, (float) allRadius, paint);
                break;
            case TOP_RIGHT:
                this.drawTopRight(canvas, paint, width, height);
                break;
            case TOP_LEFT:
                this.drawTopLeft(canvas, paint, width, height);
                break;
            case BOTTOM_RIGHT:
                this.drawBottomRight(canvas, paint, width, height);
                break;
            case BOTTOM_LEFT:
                this.drawBottomLeft(canvas, paint, width, height);
                break;
            case TOP:
                this.drawTop(canvas, paint, width, height);
                break;
            case BOTTOM:
                this.drawBottom(canvas, paint, width, height);
                break;
            case LEFT:
                this.drawLeft(canvas, paint, width, height);
                break;
            case RIGHT:
                this.drawRight(canvas, paint, width, height);
                break;
            default:
                RectF defaultRect = new RectF(0.0F, 0.0F, width, height);
                int defaultRadius = this.radius;
                canvas.drawRoundRect(defaultRect, (float) defaultRadius, (float) defaultRadius, paint);
        }

    }

    @Override
    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
        // The class name is a literal string, and radius and the enum name follow it, so radius 8
        // with TOP appends "8TOP".
        messageDigest.update(("com.bm.live2.common.glide.transformation.RoundedCornersTransformation"
                + this.radius + this.corners.name()).getBytes(Key.CHARSET));
    }

    @NotNull
    @Override
    protected Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The target takes the source's size, ignoring outWidth and outHeight. setHasAlpha marks
        // it as having alpha so areas no shape covers can show through.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Shader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        this.drawCorners(canvas, paint, (float) width, (float) height);
        return bitmap;
    }

    public RoundedCornersTransformation(int radius, @NotNull RoundType corners) {
        super();
        this.radius = radius;
        this.corners = corners;
        // diameter is derived once here; radius 10 gives 20.
        this.diameter = this.radius * 2;
    }
}
