// Stand-in for BannerView (com.pingerx.banner): holder.BaseBannerHolder, one page of a banner.
package com.pingerx.banner.holder;

import android.view.View;

public interface BaseBannerHolder<T> {
    /** getLayoutId: the page's layout. */
    int c();

    /** onBind: fills the page view with its data. */
    void b(View view, T data);

    /** onPageClick: the page was tapped. */
    void a(View view, int position, T data);
}
