// Stand-in for Skeleton (com.ethanhua.skeleton): SkeletonScreen.
package com.ethanhua.skeleton;

/** A placeholder shown in place of a view while its content loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
