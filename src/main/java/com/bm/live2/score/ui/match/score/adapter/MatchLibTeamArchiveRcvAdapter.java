/*
 * Shows a row of selectable stat tabs for a team archive. The selected tab is drawn with highlight
 * colours and a visible underline, and taps are reported to a listener by position. Selection
 * lives in each item's isSelectEnable flag, so the caller moves the highlight by changing the
 * flags and refreshing the list.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.TeamArchive;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class MatchLibTeamArchiveRcvAdapter extends BaseQuickAdapter<TeamArchive, BaseViewHolder> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnTeamItemClickListener clickListener;

    public MatchLibTeamArchiveRcvAdapter(@Nullable List<TeamArchive> data) {
        super(R.layout.h_ju, data);
    }

    public void setOnTeamItemClickListener(OnTeamItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamArchive item, int position) {
        TextView textView = helper.getView(R.id.tv_item_team_archive_name);
        textView.setText(item.getStatName());

        View line = helper.getView(R.id.line_item_team_archive);
        // Both branches set the text and background colours, so a recycled view never keeps the
        // other state. The underline colour is set only when the underline is shown.
        if (item.isSelectEnable()) {
            textView.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_67B6FF));
            textView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_0affffff));
            line.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_67B6FF));
        } else {
            textView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF));
            textView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f8faff_1effffff));
        }
        // Lets any state-based drawables in the layout follow the same flag.
        textView.setSelected(item.isSelectEnable());
        helper.setVisible(R.id.line_item_team_archive, item.isSelectEnable());

        // Reports the position this row had when it was bound.
        helper.getView(R.id.fl_item_team_archive_root).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTeamItemClick(position);
            }
        });
    }

    public interface OnTeamItemClickListener {
        void onTeamItemClick(int position);
    }
}
