/*
 * A custom View that, when constructed, inflates the h_ft layout and looks up the child views for
 * two team rows. Each row has a container, a logo and three score text fields, and a name field is
 * looked up only for the upper row. All three constructors lead into the three-argument one, so
 * the lookup runs exactly once per instance however it is created. The inflated tree and its
 * children are held in private fields.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.score.R;

public class TaoTaiView extends View {

    /**
     * Kept so initViews can get a LayoutInflater from it.
     */
    private Context context;
    private RelativeLayout upHalfTeamLayout;
    private RelativeLayout downHalfTeamLayout;
    private View rootView;
    private ImageView upTeamLogo;
    private TextView upTeamName;
    private TextView upScore1;
    private TextView upScore2;
    private TextView upScore3;
    private ImageView downTeamLogo;
    private TextView downScore1;
    private TextView downScore2;
    private TextView downScore3;

    public TaoTaiView(Context context) {
        // Instances made in code get null attributes and default style 0 through the chain below.
        this(context, null);
    }

    public TaoTaiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaoTaiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must be assigned before initViews runs, since initViews reads the field to obtain
        // the inflater.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the returned tree stands on its own and is reached only
        // through rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.h_ft, null);
        upHalfTeamLayout = rootView.findViewById(R.id.rl_up_half_team);
        upTeamLogo = rootView.findViewById(R.id.iv_team_logo_up);
        upTeamName = rootView.findViewById(R.id.tv_team_name_up);
        upScore1 = rootView.findViewById(R.id.tv_get_score_up_1);
        upScore2 = rootView.findViewById(R.id.tv_get_score_up_2);
        upScore3 = rootView.findViewById(R.id.tv_get_score_up_3);
        downHalfTeamLayout = rootView.findViewById(R.id.rl_down_half_team);
        downTeamLogo = rootView.findViewById(R.id.iv_team_logo_down);
        downScore1 = rootView.findViewById(R.id.tv_get_score_down_1);
        downScore2 = rootView.findViewById(R.id.tv_get_score_down_2);
        downScore3 = rootView.findViewById(R.id.tv_get_score_down_3);
    }
}
