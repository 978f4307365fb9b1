package com.bm.live2.widget.pushView;

/**
 * 创建带有魔术贴的View接口。
 */

public interface IFloatingView {
}
