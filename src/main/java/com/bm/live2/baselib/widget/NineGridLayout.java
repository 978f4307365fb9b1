/*
 * An abstract ViewGroup that, on each layout, stores its width and derives one cell's size for
 * three columns separated by two spacing gaps. On the first layout it also posts an empty task. It
 * positions no children and leaves measuring to the superclass, while the setters only store
 * state.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class NineGridLayout extends ViewGroup {

  private float spacing = 3;
  private int width;
  private int itemSize;
  private boolean showAll = false;

  public NineGridLayout(Context context) {
    super(context);
  }

  public NineGridLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void postEmptyTask() {
    post(new TimerTask() {
      public void run() {
      }
    });
  }

  private boolean firstLayout = true;

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {

    width = r - l;
    // With width 300 and spacing 3, the cell size is (300 - 6) / 3 = 98 pixels.
    itemSize = (int) ((width - spacing * 2) / 3f);

    if (firstLayout) {
      postEmptyTask();
      firstLayout = false;
    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private List<NineGridItem> items = new ArrayList<NineGridItem>();

  public void setIsShowAll(boolean isShowAll) {
    this.showAll = isShowAll;
  }

  public void setSpacing(float spacing) {
    this.spacing = spacing;
  }

}
