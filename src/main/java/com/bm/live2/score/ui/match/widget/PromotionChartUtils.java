/*
 * Static drawing helpers: two builders of rounded-rectangle Paths for tabs, where either the top
 * or the bottom pair of corners can be made square, and a scaler that resizes a bitmap uniformly
 * to cover a target size.
 */
package com.bm.live2.score.ui.match.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;

public class PromotionChartUtils {

    // 圆角矩形路径，up 为 true 时上边两角为直角
    public static Path buildTabPath(float x1, float y1, float x2, float y2, float conner_x, float conner_y, boolean up) {
        // Radii are clamped to between 0 and half the box size, so opposite corners never overlap.
        // The outline starts on the right edge at y1+conner_y and runs anticlockwise: top, left
        // side down, bottom, then right side up. Each rounded corner is a quadratic curve whose
        // control point is the box corner. Example: a box from 0,0 to 100,40 with radii 10 and 30
        // clamps conner_y to 20, giving line_width 80 and line_height 0, so the sides are pure
        // curves.
        Path path = new Path();
        //左右圆角半径
        if (conner_x < 0) {
            conner_x = 0;
        }//上下圆角半径
        if (conner_y < 0) {
            conner_y = 0;
        }
        //控件宽
        float width = x2 - x1;
        //控件高
        float height = y2 - y1;
        //如果左右圆角半径大于宽度一半
        if (conner_x > width / 2) {
            conner_x = width / 2;
        }
        //如果上下圆角半径大于高度一半
        if (conner_y > height / 2) {
            conner_y = height / 2;
        }
        //绘制长度
        float line_width = width - conner_x * 2;
        float line_height = height - conner_y * 2;

        path.moveTo(x2, y1 + conner_y);

        if (up) {
            // Square top: climb conner_y to the top edge, cross the full width, then drop back, so
            // the left side continues from the same height as in the rounded case.
            path.rLineTo(0, -conner_y);
            path.rLineTo(-width, 0);
            path.rLineTo(0, conner_y);
        } else {
            path.rQuadTo(0, -conner_y, -conner_x, -conner_y);
            path.rLineTo(-line_width, 0);
            path.rQuadTo(-conner_x, 0, -conner_x, conner_y);
        }

        path.rLineTo(0, line_height);
        path.rQuadTo(0, conner_y, conner_x, conner_y);
        path.rLineTo(line_width, 0);
        path.rQuadTo(conner_x, 0, conner_x, -conner_y);
        path.rLineTo(0, -line_height);
        path.close();
        return path;
    }

    // 圆角矩形路径，up 为 true 时下边两角为直角
    public static Path buildFlippedTabPath(float x1, float y1, float x2, float y2, float conner_x, float conner_y, boolean up) {
        // Same clamping and outline as buildTabPath, except that the top is always rounded and up
        // squares the bottom corners instead.
        Path path = new Path();
        //左右圆角半径
        if (conner_x < 0) {
            conner_x = 0;
        }//上下圆角半径
        if (conner_y < 0) {
            conner_y = 0;
        }
        //控件宽
        float width = x2 - x1;
        //控件高
        float height = y2 - y1;
        //如果左右圆角半径大于宽度一半
        if (conner_x > width / 2) {
            conner_x = width / 2;
        }
        //如果上下圆角半径大于高度一半
        if (conner_y > height / 2) {
            conner_y = height / 2;
        }
        //绘制长度
        float line_width = width - conner_x * 2;
        float line_height = height - conner_y * 2;

        path.moveTo(x2, y1 + conner_y);

        path.rQuadTo(0, -conner_y, -conner_x, -conner_y);
        path.rLineTo(-line_width, 0);
        path.rQuadTo(-conner_x, 0, -conner_x, conner_y);

        path.rLineTo(0, line_height);
        if (up) {
            // Going down conner_y, across the full width and back up leaves the pen where the
            // rounded bottom would end, so the closing side has the same length.
            path.rLineTo(0, conner_y);
            path.rLineTo(width, 0);
            path.rLineTo(0, -conner_y);
        } else {
            path.rQuadTo(0, conner_y, conner_x, conner_y);
            path.rLineTo(line_width, 0);
            path.rQuadTo(conner_x, 0, conner_x, -conner_y);
        }
        path.rLineTo(0, -line_height);
        path.close();
        return path;
    }



    /**
     * Scales uniformly by the larger of the two ratios, so the result covers dstWidth by dstHeight
     * and overflows in one dimension unless the aspect ratios match. Example: a 200x100 source
     * into 100x100 gives ratios 0.5 and 1.0, picks 1.0, and returns a 200x100 bitmap. A source
     * with zero width or height makes its ratio infinite.
     */
    public static Bitmap scaleBitmapToFit(Bitmap srcBitmap, float dstWidth, float dstHeight) {

        //原图高度
        int bitmapHeight = srcBitmap.getHeight();
        //原图宽度
        int bitmapWidth = srcBitmap.getWidth();

        //计算宽高缩放比例
        float scaleWidth = (dstWidth / bitmapWidth);
        float scaleHeight = (dstHeight / bitmapHeight);

        //创建缩放矩阵
        Matrix matrix = new Matrix();

        //按照较大的比例等比缩放
        if (scaleWidth > scaleHeight) {
            matrix.postScale(scaleWidth, scaleWidth);
        } else if (scaleHeight > scaleWidth) {
            matrix.postScale(scaleHeight, scaleHeight);
        } else {
            // Equal ratios mean the shapes already match, so either value gives the same uniform
            // scale.
            matrix.postScale(scaleWidth, scaleHeight);
        }

        //创建新的图
        return Bitmap.createBitmap(srcBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

}
