/*
 * Serializable record of one image to draw: its URL, its text, where it is drawn and how large;
 * from copies a LayoutHelper's position and size into a record.
 */
package com.bm.live2.common.glide.widget;

import android.graphics.Point;

import java.io.Serializable;

public class ImageData implements Serializable {

    public String url;
    public String text;
    public int startX;        //x轴绘制开始位置
    public int startY;        //y轴绘制开始位置
    public int width;         //图标显示宽度
    public int height;        //图标显示高度
    public int realWidth;     //图标真实宽度
    public int realHeight;    //图标真实高度

    public ImageData(String url) {
        this.url = url;
    }

    /**
     * Fills and returns the data argument, not this. A null data or helper returns data unchanged,
     * and a null point or size leaves those fields as they were.
     */
    public ImageData from(ImageData data, LayoutHelper layoutHelper, int index) {
        if (null != data && null != layoutHelper) {
            Point point = layoutHelper.getPosition(index);
            if (null != point) {
                data.startX = point.x;
                data.startY = point.y;
            }

            Point sizePoint = layoutHelper.getSize(index);
            if (null != sizePoint) {
                data.width = sizePoint.x;
                data.height = sizePoint.y;
            }
        }
        return data;
    }
}
