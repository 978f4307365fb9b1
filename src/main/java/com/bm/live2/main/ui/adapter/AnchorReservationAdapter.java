/*
 * Binds AnchorAppointment match rows: league, kickoff time, two team logos and names, and a
 * reservation button. The button state is built in layers. First the layout's default style is
 * restored. Then the text and enabled state are set from whether the user already reserved or how
 * close the match is. Last, they are overridden for statuses that mark the match as cancelled,
 * postponed, delayed or interrupted. Taps on the button reach the host through the adapter's
 * child-click callback. At the end, the row margins are set from night mode and the row's
 * position.
 */
package com.bm.live2.main.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.AnchorAppointment;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.main.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorReservationAdapter extends BaseQuickAdapter<AnchorAppointment, BaseViewHolder> {

    public AnchorReservationAdapter(List<AnchorAppointment> data) {
        super(R.layout.c_u, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAppointment item, int position) {

        TextView tvLeague = helper.getView(R.id.tvLeague);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvReservation = helper.getView(R.id.tvReservation);
        TextView tvNameA = helper.getView(R.id.tvNameA);
        ImageView ivLogoA = helper.getView(R.id.ivLogoA);
        TextView tvNameB = helper.getView(R.id.tvNameB);
        ImageView ivLogoB = helper.getView(R.id.ivLogoB);

        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);
        // setGone with false hides the anchors block in every row.
        helper.setGone(R.id.layoutAnchors, false);
        helper.addOnClickListener(R.id.tvReservation);

        tvLeague.setText(item.getTournamentName());
        // The date is cleared so a row without a match time does not show a recycled time.
        tvDate.setText("");

        if (!TextUtils.isEmpty(item.getMatchTime())) {
            // The match time is parsed as epoch milliseconds and formatted as HH:mm.
            // DefaultV.orDefault then chooses between that text and the raw match-time string.
            String monthString = TimeUtil.formatMillis(StringParser.parseLong(item.getMatchTime()), "HH:mm");
            String dateString = DefaultV.orDefault(monthString, item.getMatchTime());
            tvDate.setText(dateString);
            tvDate.setTextColor(0xFF333333);
        }

        // Keep the button's style from the layout so a recycled row can be put back to it.
        Object[] defaults = (Object[]) tvReservation.getTag(R.id.tvReservation);
        // The tag is stored only on the first bind, before any branch below has changed the
        // button. Later binds therefore always read the layout's own background and colours.
        if (defaults == null) {
            defaults = new Object[]{tvReservation.getBackground(), tvReservation.getTextColors()};
            tvReservation.setTag(R.id.tvReservation, defaults);
        }
        // Restoring these before the branches means a row that once got the n_0a background and
        // white text from a status override looks normal again when reused.
        tvReservation.setBackground((Drawable) defaults[0]);
        tvReservation.setTextColor((ColorStateList) defaults[1]);

        if (item.isUserIsAppointment()) {
            tvReservation.setText("已预约");
            tvReservation.setEnabled(false);
            tvReservation.setSelected(true);
        } else {
            // Integer division truncates the minutes left. For example, 10 minutes ahead gives
            // 600000 / 60000 = 10, so the button is bookable. 5 min 59 s ahead gives 359000 /
            // 60000 = 5, and a past time gives a negative value, and both disable it.
            long leftMinutes = (StringParser.parseLong(item.getMatchTime()) - System.currentTimeMillis()) / (60 * 1000);
            if (leftMinutes <= 5) {
                tvReservation.setText("未开赛");
                tvReservation.setEnabled(false);
                tvReservation.setSelected(true);
            } else {
                tvReservation.setText("预约");
                tvReservation.setEnabled(true);
                tvReservation.setSelected(false);
            }
        }

        String status = item.getStatus();
        // Status "1" with codes 40 to 43 replaces the time with red status text and resets the
        // button to "预约" in white on n_0a, disabled. Other codes keep the state set above.
        if ("1".equals(status)) {
            String statusCode = item.getStatusCode();
            if ("40".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("取消");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.n_0a);
                tvReservation.setEnabled(false);
            } else if ("41".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("延期");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.n_0a);
                tvReservation.setEnabled(false);
            } else if ("42".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("推迟");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.n_0a);
                tvReservation.setEnabled(false);
            } else if ("43".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("中断");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.n_0a);
                tvReservation.setEnabled(false);
            }
        }

        // Status "4" is shown the same way as code 40.
        if ("4".equals(status)) {
            tvDate.setTextColor(0xFFF26161);
            tvDate.setText("取消");
            tvReservation.setText("预约");
            tvReservation.setTextColor(0xFFFFFFFF);
            tvReservation.setBackgroundResource(R.drawable.n_0a);
            tvReservation.setEnabled(false);
        }

        item.getSportId();
        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), ivLogoA);
        // Each team name is passed through SubStringUtil.truncate with a limit of 7 before it is
        // shown.
        tvNameA.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));

        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), ivLogoB);
        tvNameB.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));

        View itemView = helper.itemView;
        // The cast assumes the item view is inside a RecyclerView. The params are changed in place
        // and then set back so the new margins take effect.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // In night mode, every row gets a 7 dp top margin and a date colour that overrides the red
        // status colour set above. In day mode, only the first row gets a top margin.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            tvDate.setTextColor(0xE6FFFFFF);

            lp.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(7), 0);

        } else {
            // When the list has a single row, it is both first and last, so the isFirst branch
            // gives it a 6 dp top margin.
            boolean isFirst = (position == 0), isLast = (position == getItemCount() - 1);

            if (!isFirst && !isLast) {

                lp.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(7), 0);

            } else if (isFirst) {

                lp.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(7), 0);

            } else if (isLast) {

                lp.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(7), 0);

            }
        }
        itemView.setLayoutParams(lp);
    }
}
