/*
 * Binds basketball match rows of five item types to their layouts in a multi-item adapter from the
 * BaseRecyclerViewAdapterHelper library. Types 1, 2 and 4 are MatchScheduleScoreBean rows. Their
 * match is passed to custom views together with listType, flagEnabled and one BasketBallOdsManager
 * shared by all rows. Types 0 and 3 only set a title text. A "ChangeTime" payload redraws just the
 * time of type 1 rows instead of rebinding the whole row.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.widget.ShapeBuilder;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchScoreRootBean;
import com.bm.live2.score.data.MatchTimeBean;
import com.bm.live2.score.ui.match.widget.ScoreBasketHadStartView;
import com.bm.live2.score.ui.match.widget.ScoreBasketHotItemView;
import com.bm.live2.score.ui.match.widget.ScoreBasketNotStartView;
import com.bm.live2.score.ui.match.widget.ScoreBasketTopHotView;
import com.bm.live2.score.ui.match.widget.ScoreBasketTopView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class ScoreBasketballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Passed to every top view at bind time. setFlagEnabled does not notify the adapter, so rows
     * pick up a change only when they are next bound.
     */
    private boolean flagEnabled;
    /**
     * Corner radius for the league flag: 8.5dp converted to pixels once in the constructor.
     */
    private float radius = 0.f;
    /**
     * One instance for the whole adapter, shared by the started, not-started and hot row views.
     */
    private BasketBallOdsManager odsManager;
    private int listType;

    /**
     * Matched case-insensitively against each payload's toString() in the partial convert.
     */
    public static String changeTimePayload = "ChangeTime";

    public ScoreBasketballAdapter(int type, List<MultiItemEntity> data) {
        super(data);
        odsManager = new BasketBallOdsManager();
        listType = type;
        // The type numbers registered here must match the cases handled in both convert methods.
        addItemType(1, R.layout.h_z9);
        // 热门推荐
        addItemType(4, R.layout.h_zp);
        //没有开始
        addItemType(2, R.layout.h_zu);
        addItemType(0, R.layout.h_df);
        //日期提示
        addItemType(3, R.layout.b_d);
        radius = ViewUtils.instance.dpToPxFloat(8.5f);
    }

    /**
     * Paints the flag view as a rectangle rounded only on its right side. It is filled with the
     * league color, or grey_99 when Utils.parseColorOrDefault falls back.
     */
    private void setLeagueFlag(final BaseViewHolder helper, final MatchScheduleScoreBean bean) {
        new ShapeBuilder().setShape(GradientDrawable.RECTANGLE)
                .setTopLeftRadius(0)
                .setBottomLeftRadius(0)
                .setTopRightRadius(radius)
                .setBottomRightRadius(radius)
                .setSolidColor(Utils.parseColorOrDefault(bean.match.getLeagueColor(), ContextCompat.getColor(mContext, R.color.grey_99)))
                .applyTo(helper.getView(R.id.hisfrMatchLeagueFlag));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Items whose class does not fit their type are left unbound: the title types skip
        // setText, and the match types return early.
        switch (item.getItemType()) {
            case 0:
                if (item instanceof MatchScoreRootBean) {
                    helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).getValue());
                }
                break;
            case 3:
                if (item instanceof MatchTimeBean) {
                    helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
                }
                break;
            case 1:
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                // Registers clicks on adapterRoot so the adapter's item-child click listener
                // receives them.
                helper.addOnClickListener(R.id.adapterRoot);
                MatchScheduleScoreBean hadStartItem = (MatchScheduleScoreBean) item;
                ScoreBasketTopView basketTopView1 = helper.getView(R.id.sbasketTopView);
                // The last argument tells the views this row is type 1; type 2 rows pass 2 below.
                basketTopView1.bindData(hadStartItem.match, helper, listType, flagEnabled, 1);
                ScoreBasketHadStartView sBasketHasView = helper.getView(R.id.sBasketHasView);
                sBasketHasView.bind(hadStartItem.match, helper, listType, 1, odsManager);
                setLeagueFlag(helper, hadStartItem);
                break;
            // Hot rows bind the hot variants of both views and get no league flag.
            case 4:
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                helper.addOnClickListener(R.id.adapterRoot);
                MatchScheduleScoreBean hotItem = (MatchScheduleScoreBean) item;
                ScoreBasketTopHotView hotView = helper.getView(R.id.sbasketTopView);
                hotView.bindData(hotItem.match, helper, listType, flagEnabled, 1);
                ScoreBasketHotItemView hotItemView = helper.getView(R.id.sfHasStartView);
                hotItemView.bind(hotItem.match, helper, listType, 1, odsManager);
                break;
            case 2:
                //没有开始
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                helper.addOnClickListener(R.id.adapterRoot);
                MatchScheduleScoreBean notStartItem = (MatchScheduleScoreBean) item;
                ScoreBasketTopView basketTopView = helper.getView(R.id.sbasketTopView);
                // Binds the same way as type 1, but with status 2 and the not-started view.
                basketTopView.bindData(((MatchScheduleScoreBean) item).match, helper, listType, flagEnabled, 2);
                ScoreBasketNotStartView sbasketNotStartView = helper.getView(R.id.sbasketNotStartView);
                sbasketNotStartView.bind(notStartItem.match, helper, listType, 2, odsManager);
                setLeagueFlag(helper, notStartItem);
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item, int position, List<Object> payloads) {
        // With no payloads, this overload binds nothing.
        if (ListUtil.isEmpty(payloads)) {
            return;
        } else {
            Logan.log("======>>>> 篮球局部刷新 payload  " + payloads );
            int viewType = item.getItemType();
            switch (viewType) {
                case 1:
                    //正在比赛中
                    if (!(item instanceof MatchScheduleScoreBean)) {
                        return;
                    }
                    // Every payload in the batch is checked, so a "ChangeTime" mixed with other
                    // payloads still updates the time. Other item types ignore payloads.
                    for (Object payload : payloads) {
                        String sPayload = payload.toString();
                        if (changeTimePayload.equalsIgnoreCase(sPayload)) {
                            // 刷新时间字段
                            MatchScheduleScoreBean hadStartItem = (MatchScheduleScoreBean) item;
                            ScoreBasketTopView basketTopView1 = helper.getView(R.id.sbasketTopView);
                            basketTopView1.updateTime(hadStartItem.match, 1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }


}
