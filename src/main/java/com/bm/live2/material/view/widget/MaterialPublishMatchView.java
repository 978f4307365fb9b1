/*
 * The view shows one match and lets the user pick a play type and odds. All choices are written
 * into the shared MaterialPublishMatchViewModel. setMatchData or updateMatchData stores the model
 * and calls bindPlays, which builds one tab per play from plays() and shows the chosen play
 * through showPlay. showPlay writes playType and playOdd, builds the odd models and hands them to
 * oddView. From then on oddView's select listener keeps selectOdd in step. Tab clicks go through
 * choosePlay, which always starts a fresh selection.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.material.model.entity.MatchInfoBean;
import com.bm.live2.material.model.entity.MaterialConfigUtil;
import com.bm.live2.material.model.entity.MaterialOddViewModel;
import com.bm.live2.material.model.entity.MaterialPublishMatchViewModel;
import com.bm.live2.material.model.entity.OddInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One match of the publish page: league, time and the two teams with their ranks, a row with one
 * tab per play type the match has odds for, and the odds of the chosen play ({@link MaterialOddView}).
 * Choosing a play stores its type and odds in the view model and clears the chosen odds; choosing
 * odds stores them as the model's selectOdd, which the publish page reads through {@link #getData()}.
 * A single match allows two odds (the second one is sent as bothOds), a double match one per match.
 */
public class MaterialPublishMatchView extends LinearLayout {
    private MaterialPublishMatchViewModel data;
    /**
     * Decides how many odds oddView allows: 1 for a double match, 2 otherwise (see showPlay).
     */
    private boolean doubleMatch;
    private TextView leagueText;
    private TextView teamsText;
    private LinearLayout playTabs;
    private MaterialOddView oddView;

    public MaterialPublishMatchView(Context context) {
        this(context, null);
    }

    public MaterialPublishMatchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPublishMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        leagueText = new TextView(context);
        teamsText = new TextView(context);
        teamsText.setGravity(Gravity.CENTER);
        playTabs = new LinearLayout(context);
        playTabs.setOrientation(HORIZONTAL);
        oddView = new MaterialOddView(context);
        addView(leagueText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(teamsText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(playTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(oddView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Every selection change in oddView is written straight into the model. Changes made
        // before any match is set are dropped.
        oddView.setOnSelectListener(models -> {
            if (data != null) {
                data.setSelectOdd(models);
            }
        });
    }

    /**
     * Shows a match; the ranks come from the match list the page was opened with.
     */
    public void setMatchData(MaterialPublishMatchViewModel model, boolean isDoubleMatch, String rankLeft, String rankRight) {
        this.data = model;
        this.doubleMatch = isDoubleMatch;
        MatchInfoBean match = model == null ? null : model.getMatch();
        if (match != null) {
            // The match time text is parsed as millis and shown as MM-dd HH:mm after the league
            // name.
            leagueText.setText(DefaultV.ofString(match.getLeagueName()) + " "
                    + TimeUtil.formatMillis(StringParser.parseLong(match.getMatchTime()), "MM-dd HH:mm"));
            // Ranks "3" and "5" give "[3]Host  VS  Guest[5]". An empty or null rank adds nothing.
            teamsText.setText(rankText(rankLeft) + DefaultV.ofString(match.getHostTeamName())
                    + "  VS  " + DefaultV.ofString(match.getGuestTeamName()) + rankText(rankRight));
        } else {
            leagueText.setText("");
            teamsText.setText("");
        }
        bindPlays();
    }

    /**
     * New odds for the same match: the chosen play type stays when the new odds have it.
     */
    public void updateMatchData(MaterialPublishMatchViewModel model, boolean isDoubleMatch) {
        // The old play type is carried over only when the new model has none, so bindPlays can
        // reselect the same tab. If the new odds lack that type, bindPlays falls back to the first
        // play.
        if (model != null && data != null && model.getPlayType() == null) {
            model.setPlayType(data.getPlayType());
        }
        this.data = model;
        this.doubleMatch = isDoubleMatch;
        bindPlays();
    }

    public MaterialPublishMatchViewModel getData() {
        return data;
    }

    private static String rankText(String rank) {
        return rank == null || rank.isEmpty() ? "" : "[" + rank + "]";
    }

    private boolean isBasketball() {
        return data != null && data.getMatch() != null && "2".equals(data.getMatch().getSportType());
    }

    /**
     * Non-null ods come first in their own order, followed by at most the first jcOds entry as a
     * single tab. Tab positions follow this order, which choosePlay relies on.
     */
    private List<OddInfoBean> plays() {
        List<OddInfoBean> plays = new ArrayList<>();
        if (data == null) {
            return plays;
        }
        if (data.getOds() != null) {
            for (OddInfoBean odd : data.getOds()) {
                if (odd != null) {
                    plays.add(odd);
                }
            }
        }
        if (data.getJcOds() != null && !data.getJcOds().isEmpty() && data.getJcOds().get(0) != null) {
            OddInfoBean jc = data.getJcOds().get(0);
            plays.add(jc);
        }
        return plays;
    }

    private String playTypeOf(OddInfoBean odd) {
        // Any odd found in jcOds (by equals) is typed JC whatever its own typeId says. Otherwise
        // its typeId is the play type.
        if (data != null && data.getJcOds() != null && data.getJcOds().contains(odd)) {
            return MaterialConfigUtil.JC;
        }
        return odd.getTypeId();
    }

    private void bindPlays() {
        playTabs.removeAllViews();
        List<OddInfoBean> plays = plays();
        // With no plays the tab row stays empty and the odds are hidden, and the model is left as
        // it was.
        if (plays.isEmpty()) {
            oddView.setVisibility(GONE);
            return;
        }
        oddView.setVisibility(VISIBLE);
        // The first play is the default. The loop keeps the last play whose type equals the stored
        // one, and a null stored type matches none.
        OddInfoBean chosen = plays.get(0);
        for (OddInfoBean odd : plays) {
            if (playTypeOf(odd).equals(data.getPlayType())) {
                chosen = odd;
            }
        }
        for (OddInfoBean odd : plays) {
            TextView tab = new TextView(getContext());
            String type = playTypeOf(odd);
            tab.setText(isBasketball() ? MaterialConfigUtil.getBasketballPlayTypeStr(type) : MaterialConfigUtil.getPlayTypeStr(type));
            tab.setGravity(Gravity.CENTER);
            tab.setSelected(odd == chosen);
            tab.setOnClickListener(v -> choosePlay(odd));
            // Weight 1 with zero width gives every tab an equal share of the row.
            playTabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The earlier selection survives only when the very same OddInfoBean (by identity) is
        // chosen again and a selection exists. Other cases start empty.
        boolean keepSelection = chosen == data.getPlayOdd() && data.getSelectOdd() != null;
        showPlay(chosen, keepSelection);
    }

    private void choosePlay(OddInfoBean odd) {
        for (int i = 0; i < playTabs.getChildCount(); i++) {
            View tab = playTabs.getChildAt(i);
            // plays() is rebuilt for each tab and compared by identity with the clicked odd, which
            // works because tabs were added in the same order.
            tab.setSelected(plays().get(i) == odd);
        }
        showPlay(odd, false);
    }

    /**
     * Win / draw / lose for 胜平负 and 竞彩 (three odds); host and guest with the line hidden for
     * 让球 and 大小球 (index 0 wins, index 2 loses).
     */
    private void showPlay(OddInfoBean odd, boolean keepSelection) {
        String type = playTypeOf(odd);
        // The play type and odd are stored before the models are built, so the model reflects the
        // shown play even if nothing gets selected.
        data.setPlayType(type);
        data.setPlayOdd(odd);
        List<MaterialOddViewModel> models = new ArrayList<>();
        // 胜平负 and 竞彩 give three choices. Any other type is shown as two outer choices around a
        // line.
        boolean threeWay = MaterialConfigUtil.OP_SPF.equals(type) || MaterialConfigUtil.JC.equals(type);
        if (threeWay) {
            models.add(new MaterialOddViewModel(0, "胜", DefaultV.ofString(odd.getValueForType1()), true, false, true));
            models.add(new MaterialOddViewModel(1, "平", DefaultV.ofString(odd.getValueForTypeX()), true, false, true));
            models.add(new MaterialOddViewModel(2, "负", DefaultV.ofString(odd.getValueForType2()), true, false, true));
        } else {
            boolean overUnder = MaterialConfigUtil.DXQ.equals(type);
            models.add(new MaterialOddViewModel(0, overUnder ? "大" : "主", DefaultV.ofString(odd.getValueForType1()), true, false, true));
            // Index 1 holds the line value from getOvalue with an empty label, built with
            // different flags from the two outer choices.
            models.add(new MaterialOddViewModel(1, "", DefaultV.ofString(odd.getOvalue()), false, false, false));
            models.add(new MaterialOddViewModel(2, overUnder ? "小" : "客", DefaultV.ofString(odd.getValueForType2()), true, false, true));
        }
        // Marks each new model whose index matches an earlier selection. For example, a kept index
        // 2 leaves 负 (or 小 / 客) selected.
        if (keepSelection) {
            for (MaterialOddViewModel selected : data.getSelectOdd()) {
                for (MaterialOddViewModel model : models) {
                    if (model.getIndex() == selected.getIndex()) {
                        model.setSelected(true);
                    }
                }
            }
        }
        // Clears selectOdd unless the selection is kept, before the models reach oddView.
        data.setSelectOdd(keepSelection ? data.getSelectOdd() : new ArrayList<>());
        // A double match allows one chosen odd here, and a single match allows two.
        oddView.setData(models, doubleMatch ? 1 : 2);
        // Reads the selection back from oddView so the model holds exactly what the view shows
        // after setData.
        data.setSelectOdd(oddView.getSelectList());
    }
}
