/*
 * A ViewPager that lets pages show in its padding and draws the child nearest its own center last,
 * so it sits on top of its neighbors. On the first drawing-order query of a pass it ranks children
 * by on-screen distance between centers; later queries in that pass reuse the ranking.
 */
package com.bm.live2.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    private ArrayList<Integer> drawOrder = new ArrayList<>();
    private final SparseArray<Integer> positionByDistance = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        setupPager();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
    }

    private int getViewCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }

    private void setupPager() {
        // Unclipped padding lets neighboring pages remain visible beside the current one.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int selectedIndex;
        // The ranking is rebuilt at the start of each pass or when the child count no longer
        // matches.
        if (i == 0 || positionByDistance.size() != childCount) {
            drawOrder.clear();
            positionByDistance.clear();
            // get views distance from center of viewpager
            int centerX = getViewCenterX(this);
            for (int j = 0; j < childCount; j++) {
                View child = getChildAt(j);
                int distance = Math.abs(centerX - getViewCenterX(child));
                // Children at equal distances would share a key, so the later one is moved one
                // pixel farther.
                if (positionByDistance.get(distance) != null) {
                    distance += 1;
                }
                drawOrder.add(distance);
                positionByDistance.append(distance, j);
            }
            Collections.sort(drawOrder);
        }
        // With distances 0, 300 and 300 (bumped to 301), index 0 returns the child at 301 and
        // index 2 returns the centered child, which is drawn last.
        selectedIndex = positionByDistance.get(drawOrder.get(childCount - 1 - i));
        return selectedIndex;
    }
}
