/*
 * A button that shows its state through alpha: fully opaque when enabled, half transparent when
 * disabled, and 0.8 while an enabled button is pressed. The constructors and setEnabled call
 * updateAlpha so that the look follows the enabled flag. onTouchEvent dims the button on down and
 * restores it on up or cancel, then hands every event to the superclass.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

public class PressButton extends AppCompatButton {

// ------------------------------------------------------------------------
// 构造函数
// ------------------------------------------------------------------------

  public PressButton(Context context) {
    super(context);
    updateAlpha();
  }

  public PressButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    updateAlpha();
  }

  public PressButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    updateAlpha();
  }

// ------------------------------------------------------------------------
// 构造函数 END
// ------------------------------------------------------------------------

  private void updateAlpha() {
    if (isEnabled()) {
      setAlpha(1);
    } else {
      setAlpha(0.5f);
    }
  }

  /**
   * 处理按下时的视觉反馈
   *
   * @param motionEvent 手势事件
   * @return true or false
   */
  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    // A disabled button keeps the 0.5 alpha set by updateAlpha; touches skip the press feedback.
    if (!isEnabled()) {
      return super.onTouchEvent(motionEvent);
    }

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        setAlpha(0.8f);
        break;
      }
      // Cancel restores the alpha too, so a press taken over by a parent does not leave the button
      // dimmed.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        setAlpha(1f);
        break;
      }
    }
    return super.onTouchEvent(motionEvent);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    updateAlpha();
  }
}
