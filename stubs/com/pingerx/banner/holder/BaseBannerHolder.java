// Stand-in for BannerView (com.pingerx.banner): holder.BaseBannerHolder, one page of a banner.
package com.pingerx.banner.holder;

import android.view.View;

public interface BaseBannerHolder<T> {
    /** The page's layout. */
    int getHolderResId();

    /** Fills the page view with its data. */
    void onBindData(View view, T data);

    /** The page was tapped. */
    void onPageClick(View view, int position, T data);
}
