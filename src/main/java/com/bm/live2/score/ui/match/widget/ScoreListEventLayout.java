/*
 * Shows a match row's two team logos beside a ScoreListEventView timeline. bind passes the match
 * time and events straight to the timeline, then loads both logos through ImgLoadUtil. When
 * neither logo URL is given, bind first looks up static match info by match id and takes the URLs
 * from that. bindGeneration lets a late callback from an older bind be dropped, so a reused layout
 * never shows logos from an earlier bind.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;

public class ScoreListEventLayout extends SkinCompatLinearLayout {

    private ImageView hostLogoView;
    private ImageView awayLogoView;
    private ScoreListEventView scoreListEventView;
    private String hostLogoUrl;
    private String awayLogoUrl;
    /**
     * Counts bind calls. Each lookup captures the value for its own bind and compares it on return
     * to tell whether it is still the current bind.
     */
    private int bindGeneration;

    public ScoreListEventLayout(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        // Inflates with this layout as the root, so the views found below are children of this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.h_jp, this);
        hostLogoView = view.findViewById(R.id.hostLogo);
        awayLogoView = view.findViewById(R.id.awayLogo);
        scoreListEventView = (ScoreListEventView) view.findViewById(R.id.scoreListEventView);


    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public void bind(String hostLogoUrl, String awayLogoUrl, long matchId, long matchTime, MatchEventBean matchEvent) {
        this.hostLogoUrl = hostLogoUrl;
        this.awayLogoUrl = awayLogoUrl;
        // Incremented before any lookup starts, so a callback from a previous bind sees a newer
        // value and returns without touching the views.
        final int generation = ++bindGeneration;
        scoreListEventView.setData(matchTime, matchEvent);

        // A lookup runs only when both URLs are empty. If just one is given, the other loads as
        // empty.
        if (TextUtils.isEmpty(hostLogoUrl) && TextUtils.isEmpty(awayLogoUrl)) {
            // The callback may finish after bind returns. It writes the URL fields and image views
            // of this layout when it does, unless the layout has been bound again since.
            StaticInfoRepository.loadStaticInfo(matchId, new DatabaseManager.DatabaseCallback<MatchStaticInfoEntity>() {
                @Override
                public void onSuccess(MatchStaticInfoEntity result) {
                    if (generation != bindGeneration) {
                        return;
                    }
                    // A null result keeps the empty URLs from bind, so both logos load empty.
                    if (null != result) {
                        ScoreListEventLayout.this.hostLogoUrl = result.hostTeamLogo;
                        ScoreListEventLayout.this.awayLogoUrl = result.guestTeamLogo;
                    }
                    loadLogos();
                }

                // On error the empty URLs are loaded, so both image views show the placeholder.
                @Override
                public void onError(Exception e) {
                    if (generation != bindGeneration) {
                        return;
                    }
                    loadLogos();
                }
            });

        } else {
            loadLogos();
        }
    }

    /**
     * Reads the URL fields, not parameters, so it must run after bind or the callback has set
     * them.
     */
    private void loadLogos() {
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), hostLogoUrl, hostLogoView);
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), awayLogoUrl, awayLogoView);
    }
}
