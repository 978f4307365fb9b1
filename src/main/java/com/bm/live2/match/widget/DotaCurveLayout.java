/*
 * Inflates a header of host and away team logos and names above a CurveView, and passes curve
 * data, selection resets and team names on to that CurveView. Each constructor runs initViews, so
 * the child references are bound before any setter runs. setMatchInfo fills both the header and
 * the curve's own team labels from one MatchInfo.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.dota.EconomicXp;

import java.util.List;

/**
 * Host and away team header above the economy / XP curve
 */
public class DotaCurveLayout extends LinearLayout {

    private ImageView hostLogo;
    private TextView hostName;
    private ImageView awayLogo;
    private TextView awayName;
    private CurveView curveView;

    public DotaCurveLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.r_j, this);
        hostLogo = findViewById(R.id.iv_host_team_logo);
        hostName = findViewById(R.id.tv_host_team_name);
        awayLogo = findViewById(R.id.iv_away_team_logo);
        awayName = findViewById(R.id.tv_away_team_name);
        curveView = findViewById(R.id.cv_curve);
    }

    /********************************************** Public Method **********************************************/

    public void resetCurve() {
        // The curve child is optional here: without cv_curve in the layout, curve calls do nothing
        // instead of throwing.
        if (curveView == null) {
            return;
        }
        curveView.clearSelection();
    }

    public void setCurveData(List<EconomicXp> list) {
        if (curveView == null) {
            return;
        }
        curveView.setDataList(list);
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // The four header views are used without null checks, so the layout must provide all of
        // them; a null matchInfo leaves everything unchanged.
        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo.getHostLogo(), hostLogo);
        hostName.setText(matchInfo.getHostName());
        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo.getAwayLogo(), awayLogo);
        awayName.setText(matchInfo.getAwayName());

        if (curveView == null) {
            return;
        }
        // Reached only after the header is filled, so a missing curve still leaves the names and
        // logos shown.
        curveView.setTeamNames(matchInfo.getHostName(), matchInfo.getAwayName());
    }

    /********************************************** Constructor **********************************************/

    public DotaCurveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public DotaCurveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
