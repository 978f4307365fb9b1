/*
 * Holds four package-private promotion strings with no accessors, so only code in this package can
 * read them directly.
 */
package com.bm.live2.baselib.api.entity;

public class LeagueCupPromotions {
    String promotionId;
    String promotionEnName;
    String promotionCnName;
    String promotionColour;
}
