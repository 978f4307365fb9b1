/*
 * Pairs a MatchIndex with a play name for a multi-type list; the constructor's oddsType becomes
 * playType, which getItemType returns as the row type.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.score.data.MatchIndex;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DetailsIndexItem implements MultiItemEntity{

	public MatchIndex data;
	public String playName;
	public int playType;

	public DetailsIndexItem(String playName, int oddsType) {
		this.playName = playName;
		this.playType = oddsType;
	}

	@Override
	public int getItemType() {
		return playType;
	}

}
