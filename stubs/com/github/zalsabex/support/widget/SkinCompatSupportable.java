// Stand-in for Android-skin-support (relocated to com.github.zalsabex): widget.SkinCompatSupportable.
package com.github.zalsabex.support.widget;

/** A view (or screen) that re-reads its skinned resources when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
