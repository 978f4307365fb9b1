/*
 * Lets the user choose one of six goal sounds for the team named by the "type" extra and saves the
 * choice as an index from 0 to 5, using the type string itself as the preference key.
 * doAfterSetcontentView reads the type, and initView relies on it for the title and for the check
 * marker of the stored index. processClick maps each of the six row layouts to an index and a
 * marker view. selectVoice moves the visible marker, saves the index, posts a settings event and
 * plays a preview. At most one MediaPlayer is held; it is released before each new preview and in
 * onDestroy.
 */
package com.bm.live2.score.ui.match.score.football;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class ScoreFootballSetVoiceActivity extends SystemBarActivity {

    /**
     * Marker view of the current choice. initView sets it and selectVoice replaces it, and
     * processClick passes it back to selectVoice as the marker to hide.
     */
    private View selectedVoiceView = null;
    /**
     * Serves as the preference key for the chosen index and also picks the sound set. Only the
     * exact value "f_hostTeamVoice" selects the host set; any other value, including null, gets
     * the guest default sound and title.
     */
    private String voiceType;
    /**
     * Player of the current preview, released before the next preview and when the screen is destroyed.
     */
    private MediaPlayer voicePlayer;

    /**
     * Setting the field to null after release means a second call, such as onDestroy after a
     * preview, does not release the same player again.
     */
    private void releaseVoicePlayer() {
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    /**
     * Index 0, and any value outside 1 to 5, plays the team's own default sound (host or guest).
     * Indices 1 to 5 play the same five option sounds for both teams; for example, index 3 plays
     * f_goal_opt3 whatever voiceType is.
     */
    private void playVoice(int index) {
        releaseVoicePlayer();
        MediaPlayer player = null;
        if ("f_hostTeamVoice".equals(voiceType)) {
            switch (index) {
                case 1:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt1);
                    break;
                case 2:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt2);
                    break;
                case 3:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt3);
                    break;
                case 4:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt4);
                    break;
                case 5:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt5);
                    break;
                case 0:
                default:
                    player = MediaPlayer.create(this, R.raw.f_goal_host);
                    break;
            }
        } else {
            switch (index) {
                case 1:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt1);
                    break;
                case 2:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt2);
                    break;
                case 3:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt3);
                    break;
                case 4:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt4);
                    break;
                case 5:
                    player = MediaPlayer.create(this, R.raw.f_goal_opt5);
                    break;
                case 0:
                default:
                    player = MediaPlayer.create(this, R.raw.f_goal_guest);
                    break;
            }
        }
        // The player is kept before it starts, so the next preview or onDestroy can release it.
        voicePlayer = player;
        player.start();
    }

    /**
     * Clicking the row that is already selected returns at once, with nothing saved, posted or
     * played. lastSelectedView must be non-null, which holds after initView has set
     * selectedVoiceView.
     */
    private void selectVoice(int index, View lastSelectedView, View newSelectedView) {
        if (lastSelectedView == newSelectedView) return;
        lastSelectedView.setVisibility(View.GONE);
        newSelectedView.setVisibility(View.VISIBLE);
        // The index is saved under the type string, so host and guest choices are kept under
        // separate keys.
        SpUtil.putInt(voiceType, index);
        LiveEventBus.get("key_setting_event_football")
                .post(new MatchSettingEvent(voiceType, 1));
        selectedVoiceView = newSelectedView;
        // The preview runs after the choice is saved and posted. The release inside playVoice
        // stops a sound that an earlier click may still be playing.
        playVoice(index);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        bindClick(findViewCompat(R.id.titlebar_back));
        bindClick(findViewCompat(R.id.voice1Layout));
        bindClick(findViewCompat(R.id.voice2Layout));
        bindClick(findViewCompat(R.id.voice3Layout));
        bindClick(findViewCompat(R.id.voice4Layout));
        bindClick(findViewCompat(R.id.voice5Layout));
        bindClick(findViewCompat(R.id.voice6Layout));
    }

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
        // voiceType stays null when there is no intent or no "type" extra, and the guest title and
        // sounds are then used.
        Intent intent = getIntent();
        if (intent != null) {
            voiceType = intent.getStringExtra("type");
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, so a preview does not keep playing after
        // the screen closes.
        releaseVoicePlayer();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_18;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        TextView titlebar_title = (TextView) findViewCompat(R.id.titlebar_title);
        titlebar_title.setText(getString("f_hostTeamVoice".equals(voiceType) ? R.string.f_k : R.string.f_1));
        // A stored index n shows the marker voice(n+1); for example, 2 shows voice3. Values
        // outside 0 to 5 fall back to voice1, which matches the default branch in playVoice.
        int index = SpUtil.getIntOrDefault(voiceType, 0);
        switch (index) {
            case 1:
                selectedVoiceView = findViewCompat(R.id.voice2);
                break;
            case 2:
                selectedVoiceView = findViewCompat(R.id.voice3);
                break;
            case 3:
                selectedVoiceView = findViewCompat(R.id.voice4);
                break;
            case 4:
                selectedVoiceView = findViewCompat(R.id.voice5);
                break;
            case 5:
                selectedVoiceView = findViewCompat(R.id.voice6);
                break;
            case 0:
            default:
                selectedVoiceView = findViewCompat(R.id.voice1);
                break;
        }
        selectedVoiceView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processClick(View v) {
        // Rows voice1Layout to voice6Layout map to indices 0 to 5 and to markers voice1 to voice6,
        // the same mapping initView uses for the stored index.
        int id = v.getId();
        if (id == R.id.voice1Layout) {
            selectVoice(0, selectedVoiceView, findViewCompat(R.id.voice1));
        } else if (id == R.id.voice2Layout) {
            selectVoice(1, selectedVoiceView, findViewCompat(R.id.voice2));
        } else if (id == R.id.voice3Layout) {
            selectVoice(2, selectedVoiceView, findViewCompat(R.id.voice3));
        } else if (id == R.id.voice4Layout) {
            selectVoice(3, selectedVoiceView, findViewCompat(R.id.voice4));
        } else if (id == R.id.voice5Layout) {
            selectVoice(4, selectedVoiceView, findViewCompat(R.id.voice5));
        } else if (id == R.id.voice6Layout) {
            selectVoice(5, selectedVoiceView, findViewCompat(R.id.voice6));
        } else if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }
}
