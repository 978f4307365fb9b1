// Stand-in for Android-skin-support (relocated to com.github.zalsabex): observe.SkinObserver.
package com.github.zalsabex.support.observe;

/** Told by SkinCompatManager after a skin has been loaded or the default restored. */
public interface SkinObserver {
    void updateSkin(Object arg);
}
