/*
 * Binds selectable match rows. convert fills kick-off time, round, a league badge tinted with the
 * league color, an information-count tag, host and guest names with ranks, and the first usable
 * odds entry. Team names are measured with one shared Paint against the width of a seven-character
 * reference and trimmed by fitText, with a mask shown when trimming applies. The selectMode flag,
 * set through setSelectMode, shows or hides the check icon on every row, and taps on that icon
 * reach the adapter's child click listener.
 */
package com.bm.live2.material.view.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.widget.ShapeBuilder;
import com.bm.live2.information.R;
import com.bm.live2.material.entity.MaterialMatch;
import com.bm.live2.material.entity.OdsBean;
import com.bm.live2.material.util.Utils;
import com.bm.live2.score.utils.YPanTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MaterialMatchSelectAdapter extends BaseQuickAdapter<MaterialMatch, BaseViewHolder> {

    private boolean selectMode;
    /**
     * One formatter instance is reused for every row, producing hour:minute text such as 19:45.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Radius for all four corners of the league badge, 2 dp converted to pixels in the
     * constructor.
     */
    private float cornerRadius = 0;
    /**
     * Sized like the name text so that measureText results can be compared with maxNameWidth.
     */
    private Paint textPaint;
    /**
     * Width of seven copies of one CJK character at the paint's size, used as the reference width
     * for team names; the -1 default is replaced in the constructor.
     */
    private int maxNameWidth = -1;

    public MaterialMatchSelectAdapter() {
        super(R.layout.h_9a);
        cornerRadius = ViewUtils.instance.dpToPxFloat(2);
        textPaint = new Paint();
        textPaint.setTextSize(AppUtils.getDimension2(R.dimen.sp_14));
        maxNameWidth = (int) textPaint.measureText("啊啊啊啊啊啊啊");
    }

    /**
     * 一赔 二赔 三赔
     */
    private void bindOdsValues(List<OdsBean> data, View itemView) {
        // All three odds views are hidden first, so a recycled row never keeps odds from its
        // previous item when data is null, empty or holds only null entries.
        setChildVisible(itemView, R.id.hisfrMatchGradeTvLeft, false);
        setChildVisible(itemView, R.id.hisfrMatchGradeTv, false);
        setChildVisible(itemView, R.id.hisfrMatchGradeTvRight, false);
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the first non-null entry is shown; the break after it ignores the rest of the list.
        for (OdsBean bean : data) {
            if (bean == null) {
                continue;
            }
            bean.getOvalueNum();
            String showLose = "";
            // The middle handicap text is built only for type ids 1 and 13. For other types it
            // stays empty, but the view is still made visible, which keeps the row's column
            // spacing.
            if (bean.getTypeId() == 1 || bean.getTypeId() == 13){
                showLose = YPanTransformation.toHandicapText("" + bean.getOvalueNum());
            }
            setChildText(itemView, R.id.hisfrMatchGradeTvLeft, Utils.orDefaultText(bean.getValueForType1()));
            setChildText(itemView, R.id.hisfrMatchGradeTv, showLose);
            setChildText(itemView, R.id.hisfrMatchGradeTvRight, Utils.orDefaultText(bean.getValueForType2()));
            setChildVisible(itemView, R.id.hisfrMatchGradeTvLeft, true);
            setChildVisible(itemView, R.id.hisfrMatchGradeTv, true);
            setChildVisible(itemView, R.id.hisfrMatchGradeTvRight, true);
            break;
        }
    }

    /**
     * Turns a positive count into a label such as "有料3" for 3; zero or a negative count gives an
     * empty string, which convert uses to hide the tag.
     */
    private String formatInformationCount(int informationCount) {
        if (informationCount > 0) {
            return "有料" + informationCount;
        }
        return "";
    }

    /**
     * A missing parent, a missing child or a child that is not a TextView leaves the row
     * unchanged.
     */
    private void setChildText(View view, int id, String text) {
        if (view == null) {
            return;
        }
        View chlid = view.findViewById(id);
        if (chlid == null) {
            return;
        }
        if (chlid instanceof TextView) {
            ((TextView) chlid).setText(DefaultV.orEmpty(text));
        }
    }

    /**
     * Fills the guest side, mirroring bindHostTeam on the right-hand views.
     */
    private void bindGuestTeam(MaterialMatch match, View itemView) {
        if (match == null) {
            return;
        }

        TextView tvHisfrMatchTeamRightTv = (TextView) itemView.findViewById(R.id.hisfrMatchTeamRightTv);
        ImageView rightMask = (ImageView) itemView.findViewById(R.id.rightMask);
        TextView tvRankRight = (TextView) itemView.findViewById(R.id.rank_right);
        //如果是特殊名字把括号*转换
        String matchTeamNameRight = match.getGuestTeamName();
        matchTeamNameRight = Utils.nullToEmpty(matchTeamNameRight);
        tvHisfrMatchTeamRightTv.setText(matchTeamNameRight);
        //判断是否需要显示遮罩
        if (!TextUtils.isEmpty(matchTeamNameRight)) {
            int length = matchTeamNameRight.length();
            // Names of seven characters or fewer are never measured or trimmed, and their mask is
            // hidden.
            if (length > 7) {
                //获取实际显示的宽度 & 项目的最大宽度
                float textShowWidth = textPaint.measureText(matchTeamNameRight);
                float maxScaleWidth = maxNameWidth;
                // The mask shows whenever the measured width differs from maxNameWidth by more
                // than 5 px in either direction. For example, a 140 px name against a 98 px
                // reference differs by 42, so it is masked and passed through fitText.
                if (maxScaleWidth > 0 && textShowWidth > 0 && Math.abs(maxScaleWidth - textShowWidth) > 5) {
                    rightMask.setVisibility(View.VISIBLE);
                    tvHisfrMatchTeamRightTv.setText(fitText(textPaint, maxNameWidth, matchTeamNameRight));
                } else {
                    rightMask.setVisibility(View.GONE);
                }
            } else {
                rightMask.setVisibility(View.GONE);
            }
        } else {
            rightMask.setVisibility(View.GONE);
        }

        String rankRight = DefaultV.orEmpty(match.getGuestTeamRank());
        // An empty rank hides the view and clears its text, so a recycled row does not keep an old
        // rank; a rank such as 5 is shown as [5].
        if (TextUtils.isEmpty(rankRight)) {
            tvRankRight.setVisibility(View.GONE);
            tvRankRight.setText("");
        } else {
            tvRankRight.setVisibility(View.VISIBLE);
            rankRight = "[" + rankRight + "]";
            tvRankRight.setText(rankRight);
        }
    }

    /**
     * Fills the host side with the name, an optional mask and a bracketed rank, using the same
     * width rule as the guest side.
     */
    private void bindHostTeam(MaterialMatch match, View itemView) {
        if (match == null) {
            return;
        }
        TextView tvHisfrMatchTeamLeftTv = (TextView) itemView.findViewById(R.id.hisfrMatchTeamLeftTv);
        ImageView leftMask = (ImageView) itemView.findViewById(R.id.leftMask);
        TextView tvRankLeft = (TextView) itemView.findViewById(R.id.rank_left);

        //如果是特殊名字把括号*转换
        String matchTeamName = match.getHostTeamName();
        matchTeamName = Utils.nullToEmpty(matchTeamName);
        tvHisfrMatchTeamLeftTv.setText(matchTeamName);
        //判断是否需要显示遮罩
        if (!TextUtils.isEmpty(matchTeamName)) {
            int length = matchTeamName.length();
            if (length > 7) {
                //获取实际显示的宽度 & 项目的最大宽度
                float textShowWidth = textPaint.measureText(matchTeamName);
                float maxScaleWidth = maxNameWidth;
                // Same 5 px tolerance as the guest side, so both columns are trimmed the same way.
                if (maxScaleWidth > 0 && textShowWidth > 0 && Math.abs(maxScaleWidth - textShowWidth) > 5) {
                    leftMask.setVisibility(View.VISIBLE);
                    tvHisfrMatchTeamLeftTv.setText(fitText(textPaint, maxNameWidth, matchTeamName));
                } else {
                    leftMask.setVisibility(View.GONE);
                }
            } else {
                leftMask.setVisibility(View.GONE);
            }
        } else {
            leftMask.setVisibility(View.GONE);
        }

        String rankLeft = DefaultV.orEmpty(match.getHostTeamRank());
        // Clearing the text as well as hiding the view keeps recycled rows from showing a stale
        // rank.
        if (TextUtils.isEmpty(rankLeft)) {
            tvRankLeft.setVisibility(View.GONE);
            tvRankLeft.setText("");
        } else {
            tvRankLeft.setVisibility(View.VISIBLE);
            rankLeft = "[" + rankLeft + "]";
            tvRankLeft.setText(rankLeft);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialMatch item, int position) {
        // The check icon is visible on every row only in select mode; its selected state follows
        // the item.
        ImageView icon = helper.itemView.findViewById(R.id.iv_selected);
        icon.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (item != null) {
            icon.setSelected(item.isSelected());
        }
        if (item != null) {
            String time = "";
            TimeUtils timeUtils = TimeUtils.INSTANCE;
            // Kick-off time is formatted with the shared HH:mm formatter.
            time = TimeUtils.formatTime(item.getMatchTime(), timeFormat);
            setChildText(helper.itemView, R.id.hisfrLvModeTv, time);
            setChildText(helper.itemView, R.id.hisfrMatchTimeTv, item.getJcRound());

            // The league name is cut with Utils.truncateByGbkLength at a limit of 4 before it is
            // shown on the badge.
            setChildText(helper.itemView, R.id.hisfrMatchNameTv, Utils.truncateByGbkLength(Utils.nullToEmpty(item.getLeagueName()), 4));

            // A new rounded rectangle is built on each bind so the badge takes this row's league
            // color; grey_bb is passed as the default color to parseColorOrDefault.
            ShapeBuilder subBuilder = new ShapeBuilder()
                    .setShape(GradientDrawable.RECTANGLE)
                    .setTopLeftRadius(cornerRadius)
                    .setBottomLeftRadius(cornerRadius)
                    .setTopRightRadius(cornerRadius)
                    .setBottomRightRadius(cornerRadius)
                    .setSolidColor(Utils.parseColorOrDefault(item.getLeagueColor(),
                            ContextCompat.getColor(helper.itemView.getContext(), R.color.grey_bb)));
            subBuilder.applyTo(helper.itemView.findViewById(R.id.hisfrMatchNameTv));

            String tag = formatInformationCount(item.getInformationCount());
            setChildText(helper.itemView, R.id.hisfrMatchTagsTv, tag);
            // setChildVisible uses INVISIBLE, so an empty tag still keeps its space in the row.
            setChildVisible(helper.itemView, R.id.hisfrMatchTagsTv, !TextUtils.isEmpty(tag));
            bindHostTeam(item, helper.itemView);
            bindGuestTeam(item, helper.itemView);
            bindOdsValues(item.getOds(), helper.itemView);
        }
        // Registered on every bind, including rows whose item is null, so taps on the check icon
        // reach the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_selected);
    }

    /**
     * Changing the mode rebinds all rows through notifyDataSetChanged, so every check icon's
     * visibility updates at once.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Hidden children become INVISIBLE, not GONE, so they keep their place in the layout; an id
     * that is not found is ignored, but itemView itself must not be null.
     */
    public void setChildVisible(View itemView, int id, boolean visible) {
        View chlid = itemView.findViewById(id);
        if (chlid != null) {
            chlid.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 对文字进行截取
     *
     * @param paint   画笔
     * @param width   要显示的宽度
     * @param content 内容
     * @return 可以显示的文字
     */
    private String fitText(Paint paint, int width, String content) {
        // A null paint or empty content returns the content unchanged.
        if (paint == null || TextUtils.isEmpty(content))
            return content;
        StringBuilder result;
        // Content of seven characters or fewer is returned as is.
        if (content.length() > 7) {
            // Starts from SubStringUtil.truncate(content, 7); if that prefix already reaches the
            // width within 5 px or exceeds it, the prefix is returned.
            result = new StringBuilder(SubStringUtil.truncate(content, 7));
            float sum = paint.measureText(result.toString());
            if (Math.abs(sum - width) <= 5 || sum > width) {
                return result.toString();
            }
            try {
                // Adds one character at a time from index 7 and sums the widths; the character
                // that brings the sum within 5 px of the width, or past it, is not appended. For
                // example, with width 98, a prefix of 84 px and an eighth character of 14 px, the
                // sum is 98 and the prefix alone is returned.
                for (int i = 7; i < content.length(); i++) {
                    String currentText = "" + content.charAt(i);
                    sum += paint.measureText(currentText);
                    if (Math.abs(sum - width) <= 5 || sum > width)
                        return result.toString();
                    result.append(currentText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If every character fits, the full content is returned.
            return content;
        } else {
            return content;
        }
    }
}
