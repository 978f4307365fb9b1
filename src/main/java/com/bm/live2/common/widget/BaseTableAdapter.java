package com.bm.live2.common.widget;

public abstract class BaseTableAdapter {
}
