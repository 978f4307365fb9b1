/*
 * Builds Bezier control points for a polyline so that a curve drawn through the points looks
 * smooth, and adds a helper for the last list item and a float clamp around a bound. Each control
 * point sits 60% of the way from a point towards its neighbour. The end points get one control
 * point each and every interior point gets two, so n input points give 2n−2 control points. For
 * (0,0),(10,10),(20,0) the result is (6,0),(4,10),(16,10),(14,0).
 */
package com.bm.live2.score.util

import android.graphics.PointF

import com.bm.live2.utils.DpUtil

object PointCalculateUtil {
    /**
     * 计算曲线点
     */
    fun calculateBezierPoints(pointList: List<PointF>): MutableList<PointF>? {
        val prePointList: MutableList<PointF> = ArrayList<PointF>()
        prePointList.clear()
        // Fewer than two points give null, because the first-point branch reads index 1.
        if (pointList.size <= 1) return null

        var index = 0
        for (curPoint in pointList) {
            val nextIndex = index + 1
            if (index == 0) {
                val nextPoint = pointList.get(nextIndex)
                val x = curPoint.x + (nextPoint.x - curPoint.x) * 0.6f
                val y = curPoint.y
                prePointList.add(PointF(x, y));
            } else if (index == pointList.size - 1) {
                val preIndex = index - 1
                val prePoint = pointList.get(preIndex)
                val x = curPoint.x - (curPoint.x - prePoint.x) * 0.6f
                val y = curPoint.y
                prePointList.add(PointF(x, y))
            } else {
                val preIndex = index - 1
                val prePoint = pointList.get(preIndex)
                val nextPoint = pointList.get(nextIndex)
                //过当前点作 pre--next 连线的平行线
                val dy = nextPoint.y - prePoint.y
                val dx = nextPoint.x - prePoint.x
                // Slope k and intercept b describe the line through the current point parallel to
                // pre–next. Both interior control points are taken on this line, which keeps the
                // tangent continuous at the current point.
                val k = dy / dx
                val b = curPoint.y - k * curPoint.x
                val x0 = curPoint.x - (curPoint.x - prePoint.x) * 0.6f
                val y0 = k * x0 + b
                prePointList.add(PointF(x0, y0))

                val x1 = (curPoint.x + (nextPoint.x - curPoint.x) * 0.6f)
                val y1 = k * x1 + b
                prePointList.add(PointF(x1, y1))
            }
            index++
        }
        return prePointList
    }

    /**
     * Returns null for an empty list.
     */
    fun <T> getLastItem(list: List<T>): T? {
        return list.lastOrNull()
    }

    /**
     * 将值修正到边界范围内
     */
    fun clampToBound(value: Float, bound: Int, reflectIfAboveMax: Boolean): Float {
        var result = value
        // Mirrors the value across the bound when it lies on the disallowed side. With bound 100
        // and reflect true, 120 becomes 80. With reflect false, 90 becomes 110.
        if (if (reflectIfAboveMax) (result > bound) else (result < bound)) {
            result = 2 * bound - result // 反射到边界内
        }
        // Whatever the reflection gives, the result is then held within 16dp either side of the
        // bound.
        if(result < bound - DpUtil.dp2px(16f)){
            result = (bound - DpUtil.dp2px(16f)).toFloat()
        }
        if(result > bound + DpUtil.dp2px(16f)){
            result = (bound + DpUtil.dp2px(16f)).toFloat()
        }
        return result
    }

}
