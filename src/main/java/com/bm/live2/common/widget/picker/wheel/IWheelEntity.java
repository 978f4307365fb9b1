package com.bm.live2.common.widget.picker.wheel;

/** An item a {@link WheelView} can show: the wheel shows its wheel text. */
public interface IWheelEntity {
    String getWheelText();
}
