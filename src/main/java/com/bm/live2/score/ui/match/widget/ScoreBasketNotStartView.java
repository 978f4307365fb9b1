/*
 * Basketball row variant that shows handicap and total odds through bindOdds, which runs only when
 * a config switch and a match feature flag are both on. The odds item is chosen by odds type and
 * match status, preferring one item key and falling back to another. Depending on status and the
 * passed-in flag, it either fills a two-market panel and returns, or writes up and down spread
 * values. In the second case BasketBallOdsManager colors those values by change and then records
 * them for later comparison. A detach listener created on each bind clears that highlight when the
 * row leaves the window.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.config.match.MatchConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.bm.live2.score.utils.YPanTransformation;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scorenet.sncomponent.loglib.Logan;

public class ScoreBasketNotStartView extends ScoreBasketHostStartView {
    /** The detach listener of the last bind, replaced on each bind so that only one is kept. */
    private OnAttachStateChangeListener oddsDetachListener;

    public ScoreBasketNotStartView(Context context) {
        super(context);
    }

    public ScoreBasketNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        // This layout must contain the type 1 and type 3 panel fields and tvOddUp/tvOddDown.
        return R.layout.h_jt;
    }

    @Override
    protected void bindExtra(MatchScheduleListItemBean bean, BaseViewHolder holder, int sId, int status, BasketBallOdsManager mOdsManager) {
        // The status argument of bind arrives in bindOdds as its second parameter, named sId
        // there, while the match status is read from the bean itself.
        bindOdds(bean, status, mOdsManager);
    }

    /**
     * 根据赛程状态选择赔率项
     *
     * @param ods    赔率对象
     * @param type   赔率类型
     * @param status 赛程
     * @return 赔率项
     */
    private MatchOdsItemBean selectOdsItem(MatchOdsBean ods, int type, int status) {
        if (ods == null) {
            return null;
        }
        // Example: type 1 at status 1 with _121 null and _1 present returns _1, but at status 2 it
        // returns null, because status 2 never falls back. Types other than 1 to 3 always give
        // null.
        MatchOdsItemBean targetOdsItem = null;
        if (type == 1) {
            if (status == 2) {
                targetOdsItem = ods.get_121();
            } else {
                targetOdsItem = ods.get_121() != null ? ods.get_121() : ods.get_1();
            }
        } else if (type == 2) {
            if (status == 2) {
                targetOdsItem = ods.get_128();
            } else {
                targetOdsItem = ods.get_128() != null ? ods.get_128() : ods.get_2();
            }
        } else if (type == 3) {
            if (status == 2) {
                targetOdsItem = ods.get_122();
            } else {
                targetOdsItem = ods.get_122() != null ? ods.get_122() : ods.get_3();
            }
        }
        return targetOdsItem;
    }

    private void bindOdds(MatchScheduleListItemBean bean, final int sId, BasketBallOdsManager mOdsManager) {
        // These checks return before any view is touched, so the odds text from an earlier bind
        // stays on screen.
        if (!BaseConfig.isConfigEnabled(ConfigId.getConfigId348())) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (!MatchConfig.isMatchFeature5()) {
            return;
        }
        // 未传入管理器时新建一个
        final BasketBallOdsManager finalManager;
        // Without a shared manager each bind gets a fresh BasketBallOdsManager, and compareOdds
        // and updateOddsTag in this call both use that instance.
        if (mOdsManager == null) {
            finalManager = new BasketBallOdsManager();
        } else {
            finalManager = mOdsManager;
        }
        final TextView type3Up = findViewById(R.id.odsType3Up);
        final TextView type3Down = findViewById(R.id.odsType3Down);
        final TextView type3ValueUp = findViewById(R.id.odsType3ValueUp);
        final TextView type3ValueDown = findViewById(R.id.odsType3ValueDown);
        final TextView type1Up = findViewById(R.id.odsType1Up);
        final TextView type1Down = findViewById(R.id.odsType1Down);
        final TextView type1ValueUp = findViewById(R.id.odsType1VauleUp);
        final TextView type1ValueDown = findViewById(R.id.odsType1VauleDown);
        final TextView oddUp = findViewById(R.id.tvOddUp);
        final TextView oddDown = findViewById(R.id.tvOddDown);
        // 监听 View 的 attach/detach 状态，detach 时清除高亮
        removeOnAttachStateChangeListener(oddsDetachListener);
        oddsDetachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logan.log("0xmatchhPush", "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logan.log("0xmatchhPush", "onViewDetachedFromWindow");
                if (finalManager != null) {
                    finalManager.clearHighlight(oddUp);
                    finalManager.clearHighlight(oddDown);
                }
            }
        };
        addOnAttachStateChangeListener(oddsDetachListener);
        // When the flag is 2, the panel is blanked first, so a missing odds item cannot leave old
        // values showing.
        if (sId == 2) {
            type3Up.setText("");
            type3Down.setText("");
            type3ValueUp.setText("");
            type3ValueDown.setText("");
            type1Up.setText("");
            type1Down.setText("");
            type1ValueUp.setText("");
            type1ValueDown.setText("");
        }
        String spreadUp = "";
        String spreadDown = "";
        int status = bean.getStatus();
        MatchOdsBean ods = bean.getOds();
        MatchOdsItemBean spreadOdsItem = selectOdsItem(ods, 1, status);
        if (spreadOdsItem != null) {
            if (!"0".equals(spreadOdsItem.getActive())) {//0=封盘
                // With status 2, 3 or 4 and flag 1, the sign of ovalue picks the side. Example:
                // ovalue "-3.5" at status 2 sets spreadDown to "-3.5", shown later as "3.5";
                // statuses 3 and 4 use ovalue0Slash instead.
                if ((status == 2 || status == 3 || status == 4) && sId == 1) {
                    if (YPanTransformation.isNonNegativeNumber(spreadOdsItem.getOvalue())) {

                        if (status == 2) {
                            spreadUp = spreadOdsItem.getOvalue();
                        } else {
                            spreadUp = spreadOdsItem.ovalue0Slash;
                        }

                    } else {
                        if (status == 2) {

                            spreadDown = spreadOdsItem.getOvalue();
                        } else {
                            spreadDown = spreadOdsItem.ovalue0Slash;
                        }
                    }

                } else {
                    // Only status 1 with flag 2 fills the panel; every other combination reaching
                    // this branch returns without touching oddUp/oddDown or the highlight.
                    if (status == 1 && sId == 2) {
                        if (YPanTransformation.isNonNegativeNumber(spreadOdsItem.getOvalue())) {
                            // Example: ovalue "5.5" puts "5.5" on the up line and clears the down
                            // line.
                            type1Up.setText(YPanTransformation.toAbsoluteValueString(spreadOdsItem.getOvalue()));
                            type1Down.setText("");
                        } else {
                            type1Up.setText("");
                            type1Down.setText(YPanTransformation.toAbsoluteValueString(spreadOdsItem.getOvalue()));
                        }
                        type1ValueUp.setText(spreadOdsItem.getValueForType1());
                        type1ValueDown.setText(spreadOdsItem.getValueForType2());
                        MatchOdsItemBean spreadOdsItem3 = selectOdsItem(bean.getOds(), 3, status);
                        if (spreadOdsItem3 != null) {
                            // Type 3 uses the same ovalue on both lines, telling them apart only
                            // by the 大 and 小 prefixes.
                            type3Up.setText("大" + spreadOdsItem3.getOvalue());
                            type3Down.setText("小" + spreadOdsItem3.getOvalue());
                            type3ValueUp.setText(spreadOdsItem3.getValueForType1());
                            type3ValueDown.setText(spreadOdsItem3.getValueForType2());
                        }
                    }
                    return;
                }
            } else {//封盘
                // A suspended item puts 封 on both sides, and that text is later drawn in black
                // instead of the highlight color.
                spreadUp = "封";
                spreadDown = "封";
            }
        }

        // This point is also reached when no spread item exists, with both values empty; layouts
        // without these views stop here.
        if (oddUp == null || oddDown == null) {
            return;
        }
        if ("封".equals(spreadUp)) {
            oddUp.setTextColor(AppUtils.getSkinColor(R.color.black));
        } else {
            oddUp.setTextColor(AppUtils.getSkinColor(R.color.color_fe9100));
        }
        if ("封".equals(spreadDown)) {
            oddDown.setTextColor(AppUtils.getSkinColor(R.color.black));
        } else {
            oddDown.setTextColor(AppUtils.getSkinColor(R.color.color_fe9100));
        }
        // Absolute values are shown because the side already encodes the sign.
        oddUp.setText(YPanTransformation.toAbsoluteValueString(spreadUp));
        oddDown.setText(YPanTransformation.toAbsoluteValueString(spreadDown));
        // 获取颜色
        // 比较该场比赛的赔率
        int[] colors = finalManager.compareOdds(bean.getMatchId(), 1, spreadUp, "0", spreadDown);
        // 应用高亮显示
        finalManager.highlightOdds(oddUp, colors[0]);
        // compareOdds returns a color per position; indexes 0 and 2 go to the up and down views,
        // and the middle position, passed as "0", is only logged.
        finalManager.highlightOdds(oddDown, colors[2]);
        // updateOddsTag runs after the comparison and highlighting, so this bind was compared
        // against values recorded earlier, and the values it stores become the baseline for the
        // next bind of the same match id.
        Logan.log("0xmatchhPush", "/gName=" + DefaultV.orEmpty(bean.getGuestTeamName()) + "/hName=" + DefaultV.orEmpty(bean.getHostTeamName()) + "/color1=" + colors[0] + "/color2=" + colors[1] + "/color3=" + colors[2]);
        // 更新赔率标记
        finalManager.updateOddsTag(bean.getMatchId(), 1, spreadUp, "0", spreadDown);
    }
}
