// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout); hands on to the served 2.x kernel.
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x refresh-layout interface: the 2.x one under its 1.x name.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
