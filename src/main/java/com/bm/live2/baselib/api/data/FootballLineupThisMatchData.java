/*
 * Represents one row of a multi-type player list: either a player's lineup and statistics record
 * or a section header, told apart by currentType. The row reports that type through
 * MultiItemEntity.getItemType, and a BaseRecyclerViewAdapterHelper multi-type adapter picks the
 * row's layout from it. Header rows are built with the one-argument constructor and leave the
 * player fields unset.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FootballLineupThisMatchData implements MultiItemEntity {

    /**
     * View-type keys returned by getItemType. Any adapter that registers layouts by type must use
     * these same numbers.
     */
    public static final int TYPE_DATA_THIS = 1;
    public static final int TYPE_DATA_SEASONS = 2;
    public static final int TYPE_TITLE_CONTENT_THIS = 3;
    public static final int TYPE_TITLE_CONTENT_SEASONS = 4;
    public static final int TYPE_TITLE_INJURY = 5;

    /**
     * Defaults to a player data row, so a row built with the no-argument constructor or filled
     * field by field counts as TYPE_DATA_THIS.
     */
    public int currentType = TYPE_DATA_THIS;

    public int id;
    public String name;
    public String picUrl;
    public String shirtNumber;
    public String position;
    public String startingNum;
    public String playTime;
    public List<Integer> upTimeList;
    public List<Integer> downTimeList;
    public int playerIn;
    public int substitute;
    public int goal;
    public int assist;
    public int penalties;
    public String playTimeTotal;

    public String yellow;
    public String red;
    public String events;
    public String subsUp;
    public String presence;
    public String goals;
    public String assists;

    public FootballLineupThisMatchData() {
    }

    public FootballLineupThisMatchData(int currentType) {
        this.currentType = currentType;
    }

    @Override
    public int getItemType() {
        // Returns the type that was set at construction or assigned later. Changing currentType
        // after the row is shown only takes effect when the adapter rebinds the row.
        return currentType;
    }
}
