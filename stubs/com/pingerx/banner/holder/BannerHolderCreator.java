// Stand-in for BannerView (com.pingerx.banner): holder.BannerHolderCreator.
package com.pingerx.banner.holder;

public interface BannerHolderCreator<T, VH extends BaseBannerHolder<? super T>> {
    /** A holder for one page. */
    VH onCreateBannerHolder();
}
