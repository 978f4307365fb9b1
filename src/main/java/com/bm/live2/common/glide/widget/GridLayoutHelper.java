/*
 * A row-major grid in which every cell has the same size and cells are separated by a fixed gap.
 */
package com.bm.live2.common.glide.widget;

import android.graphics.Point;

public class GridLayoutHelper implements LayoutHelper{

    private int columns;
    private int spacing;
    private int itemWidth;
    private int itemHeight;

    public GridLayoutHelper(int columns, int w, int h, int spacing) {
        this.columns = columns;
        itemWidth = w;
        itemHeight = h;
        this.spacing = spacing;
    }

    @Override
    public Point getSize(int index) {
        Point point = new Point();
        point.x = itemWidth;
        point.y = itemHeight;
        return point;
    }

    @Override
    public Point getPosition(int index) {
        Point point = new Point();
        // With 3 columns, width 100 and spacing 10, index 4 is column 1 and row 1, giving x = 110
        // and y = itemHeight + 10.
        point.x = index%columns*(itemWidth+spacing);
        point.y = index/columns*(itemHeight+spacing);
        return point;
    }
}
