/*
 * Callback for when one option of a VoteLayout is clicked; it passes the layout, a caller-typed
 * title or theme value, and the chosen VoteItem.
 */
package com.bm.live2.information.widget;

import com.bm.live2.common.data.bean.VoteItem;

/*
 * 功能描述：投票选项监听器
 */
public interface OnVoteItemClickListener<T> {
    void onVoteItemClick(VoteLayout view, T voteTitleAndTheme, VoteItem voteItem);
}
