/*
 * Groups string and int constants into nested interfaces, each acting as a namespace for one set
 * of request values or tab and list indices.
 */
package com.bm.live2.material.model.entity;

public interface Constants {

    interface Order {
        String ASC = "asc";
        String DESC = "desc";
    }

    interface OrderField {
        String TIME = "time";
        String WIN = "win";
    }

    interface PlayType {
        String DEFAULT = "DEFAULT";
        String SPF = "SPF";
        String DXQ = "DXQ";
        String YP = "YP";
    }

    interface RankType {
        String WIN = "WIN";
        String STREAK = "STREAK";
        String RESPONSE = "RESPONSE";
    }

    /**
     * IS_CELEBRITY is 1 here but 0 in RankTabIndex, so values from the two sets are not
     * interchangeable.
     */
    interface RankTabType {
        int IS_HOTS_PERSONAL = 0;
        int IS_CELEBRITY = 1;
    }

    interface DateRange {
        String WEEK = "WEEK";
        String MONTH = "MONTH";
        String TEN = "TEN";
    }

    interface RankTabIndex {
        int IS_CELEBRITY = 0;
        int IS_WIN = 1;
        int IS_REPLAY = 2;
        int IS_RED = 3;
    }

    /**
     * Index order differs from RankType's declaration order: here RESPONSE is 1 and STREAK is 2.
     */
    interface RankIndex {
        int WIN = 0;
        int RESPONSE = 1;
        int STREAK = 2;
    }
}
