/*
 * Shows one achievement icon per integer code in the list, resolving each image through MatchUtil
 * together with the side given to setSide.
 */
package com.bm.live2.match.ui.adapter.cs;

import android.widget.ImageView;

import com.bm.live2.match.R;
import com.bm.live2.match.util.MatchUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CsAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

	/**
	 * Stays 0 until setSide is called, and whatever value it holds is passed to the icon lookup
	 * for every row bound afterwards.
	 */
	private int side;
	public CsAchieveRcvAdapter() {
		super(R.layout.u_e);
	}

	@Override
	protected void convert(BaseViewHolder helper, Integer item, int position) {
		ImageView iv = helper.getView(R.id.iv_item_achieve);
		int resId = MatchUtil.getRoundAchieveIcon(item, side);
		// A lookup that yields no positive resource clears the image, so a recycled row does not
		// keep the previous code's icon.
		if (resId > 0) {
			iv.setImageResource(resId);
		} else {
			iv.setImageDrawable(null);
		}
	}

	public void setSide(int side) {
		this.side = side;
	}
}
