/*
 * Two states a collapsible text can be in: expanded or collapsed.
 */
package com.bm.live2.common.widget.textview;

/**
 * 可展开文字的状态：展开或收起。
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
