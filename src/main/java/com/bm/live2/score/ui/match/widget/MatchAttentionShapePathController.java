/*
 * Builds a closed outline centred on the origin from four cubic Bézier segments scaled by a
 * radius, shaped by the four ratios given to the constructor. buildPath recomputes all twelve
 * points from the radius on every call, then joins them top, right, bottom, left and back to top,
 * so the point fields are only scratch state for that call.
 */
package com.bm.live2.score.ui.match.widget;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * 功能：以原点为中心，由四段三次贝塞尔曲线组成关注图标的闭合路径
 */
public class MatchAttentionShapePathController {
    private final float ratioTopX;
    private final float ratioTopY;
    private final float ratioMidX;
    private final float ratioMidY;

    private PointF pointLeftTop;
    private PointF pointTop;
    private PointF ctrlTopRight;
    private PointF ctrlRightTop;
    private PointF pointRight;
    private PointF ctrlRightUpper;
    private PointF ctrlBottomRight;
    private PointF pointBottom;
    private PointF ctrlRightLower;
    private PointF ctrlBottomLeft;
    private PointF pointLeft;
    private PointF ctrlLeftUpper;

    /**
     * @param startTopX                        左右两侧上方控制点的横向比率
     * @param midAngleRatioX                   左右两侧端点的横向比率
     * @param ratioMidY                        下方控制点的纵向比率
     * @param maxHeightConcaveDownBorderRatioY 顶部端点的纵向比率
     */
    public MatchAttentionShapePathController(float startTopX, float midAngleRatioX, float ratioMidY, float maxHeightConcaveDownBorderRatioY) {
        ratioTopX = startTopX;
        this.ratioMidX = midAngleRatioX;
        this.ratioMidY = ratioMidY;
        this.ratioTopY = maxHeightConcaveDownBorderRatioY;
    }

    /**
     * Y grows downward on a Canvas, so negative y is the top. With radius 100, ctrlOffset is about
     * 55.19, the bottom point is (0, 100) and, with ratioTopY 0.8, the top point is (0, -80).
     */
    private void computePoints(int radius) {
        float size = radius;
        //三次贝塞尔曲线近似圆时的控制点系数
        float ctrlOffset = 0.55191505f * size;
        float negSize = -radius;
        //第一段贝塞尔曲线参数
        this.pointLeftTop = new PointF(-ctrlOffset, negSize);
        this.pointTop = new PointF(0, ratioTopY * negSize);
        this.ctrlTopRight = new PointF(ctrlOffset, negSize);
        this.ctrlRightTop = new PointF(size, -ctrlOffset);

        //第二段贝塞尔曲线参数
        this.pointRight = new PointF(ratioMidX * size, 0);
        ctrlRightUpper = new PointF(ratioTopX * size, ctrlOffset);
        ctrlBottomRight = new PointF(ctrlOffset, size * ratioMidY);

        //第三段贝塞尔曲线参数
        this.pointBottom = new PointF(0, size);
        // These points mirror the second segment's controls and pointRight across the y axis in
        // reverse order, so the outline is symmetric left to right.
        this.ctrlRightLower = new PointF(-ctrlOffset, ratioMidY * size);
        this.ctrlBottomLeft = new PointF(negSize, -ctrlOffset);
        //第四段部分
        this.pointLeft = new PointF(ratioMidX * negSize, 0);
        this.ctrlLeftUpper = new PointF(negSize * ratioTopX, ctrlOffset);

    }

    /**
     * 从顶部端点开始，按顺时针依次经过右、下、左端点，回到顶部
     */
    public Path buildPath(int radius) {
        computePoints(radius);
        Path path = new Path();
        path.moveTo(pointTop.x, pointTop.y);
        path.cubicTo(ctrlTopRight.x, ctrlTopRight.y, ctrlRightTop.x, ctrlRightTop.y, pointRight.x, pointRight.y);
        path.cubicTo(ctrlRightUpper.x, ctrlRightUpper.y, ctrlBottomRight.x, ctrlBottomRight.y, pointBottom.x, pointBottom.y);
        path.cubicTo(ctrlRightLower.x, ctrlRightLower.y, ctrlLeftUpper.x, ctrlLeftUpper.y, pointLeft.x, pointLeft.y);
        // The last segment uses ctrlBottomLeft and pointLeftTop as its control points and ends on
        // the starting point, closing the outline without a close call.
        path.cubicTo(ctrlBottomLeft.x, ctrlBottomLeft.y, pointLeftTop.x, pointLeftTop.y, pointTop.x, pointTop.y);
        return path;
    }

}
