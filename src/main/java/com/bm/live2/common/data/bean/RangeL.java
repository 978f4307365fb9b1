/*
 * Mutable pair of public long values x and y; the constructor applies no ordering check.
 */
package com.bm.live2.common.data.bean;

public class RangeL {
    public long x, y;

    public RangeL(long x, long y) {
        this.x = x;
        this.y = y;
    }
}
