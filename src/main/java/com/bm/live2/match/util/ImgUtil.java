/*
 * Builds solid-colour rectangle GradientDrawables with corner radii given in dp, either one radius
 * for all corners or one per corner; both methods return null if building throws.
 */
package com.bm.live2.match.util;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;

import com.bm.live2.utils.DpUtil;

public class ImgUtil {

    public static GradientDrawable createSolidRoundDrawable(int color, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Shape 0 is GradientDrawable's rectangle constant, the shape that corner radii apply
            // to.
            gradientDrawable.setShape(0);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(DpUtil.dpToPx(cornerRadius));
            return gradientDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static GradientDrawable createSolidCornersDrawable(int color, float[] cornerRadiusDp) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setColor(color);
            if (cornerRadiusDp != null && cornerRadiusDp.length == 4) {
                // Each dp value is converted and used twice, as x and y radius, in
                // setCornerRadii's order top-left, top-right, bottom-right, bottom-left; {8,8,0,0}
                // rounds only the top corners, and a null or non-four-length array leaves every
                // corner square.
                gradientDrawable.setCornerRadii(new float[]{DpUtil.dpToPx(cornerRadiusDp[0]), DpUtil.dpToPx(cornerRadiusDp[0]), DpUtil.dpToPx(cornerRadiusDp[1]), DpUtil.dpToPx(cornerRadiusDp[1]), DpUtil.dpToPx(cornerRadiusDp[2]), DpUtil.dpToPx(cornerRadiusDp[2]), DpUtil.dpToPx(cornerRadiusDp[3]), DpUtil.dpToPx(cornerRadiusDp[3])});
            }

            return gradientDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
