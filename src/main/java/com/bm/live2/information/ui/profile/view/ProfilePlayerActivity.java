/*
 * Shows a player profile page: it takes a player id from the launching intent, fetches the player
 * record through ProfileHttp, and then fills the header and builds three tabs. start() is the
 * entry point and passes only the player id. The fetched Player is kept in a field because
 * createFragments needs it, so setupTabs is called only inside the success callback, after player
 * is assigned.
 */
package com.bm.live2.information.ui.profile.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.personal.view.InfoDynamicFragment;
import com.bm.live2.information.ui.profile.data.Player;
import com.bm.live2.information.ui.profile.http.ProfileHttp;
import com.bm.live2.information.ui.profile.view.fragments.DataFragment;
import com.bm.live2.information.ui.profile.view.fragments.PlayerDatumFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePlayerActivity extends ProfileBaseActivity {

    private MultTextView titleView;

    private MultTextView infoView;

    private ImageView avatarView;

    private TextView nameView;

    // 球员ID
    private String playerId;

    private ProfileHttp http;

    /**
     * Null until the info request succeeds; createFragments dereferences it.
     */
    private Player player;

    /**
     * A null or empty playerId opens nothing; seasonId is accepted but not put into the intent.
     */
    public static void start(Context context, String playerId, String seasonId) {
        if (TextUtils.isEmpty(playerId)) {
            return;
        }
        Intent intent = new Intent(context, ProfilePlayerActivity.class);
        intent.putExtra("playerId", playerId);
        context.startActivity(intent);
    }

    @Override
    protected List<BaseFragment> createFragments() {
        List<BaseFragment> mFragments = new ArrayList<>();
        // Three fragments, in the same order as the three titles from getTabTitles.
        mFragments.add(InfoDynamicFragment.newInstance(player.getCnAlias()));
        mFragments.add(DataFragment.newInstance(playerId));
        mFragments.add(PlayerDatumFragment.newInstance(player));
        return mFragments;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.w_l;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{AppUtils.getString2(R.string.v_n), AppUtils.getString2(R.string.i_0), AppUtils.getString2(R.string.i_o)};
    }

    @Override
    protected void loadData() {
        // playerId and http are set in initView, so this request relies on initView having run
        // first.
        showDialogLoading();
        Map<String, String> param = new HashMap<>();
        param.put("playerId", playerId);
        http.getRequest(ProfileHttp.PLAYER_INFO_URL,
                param,
                Player.class,
                new LifecycleCallback<Player>(this) {
                    @Override
                    public void onSuccess(Player data) {
                        hideDialogLoading();
                        // A null body shows the empty page and leaves the tabs unbuilt.
                        if (null == data) {
                            showPageEmpty(AppUtils.getString2(R.string.s_g));
                        } else {
                            player = data;
                            // 基础信息
                            infoView.setTexts(data.getHeight() + "cm", data.getWeight() + "kg", data.getNationality());
                            Context context = getBaseContext();
                            ImgLoadUtil.loadWithDefaultHolder(context, data.getPicUrl(), avatarView);
                            // 名字
                            nameView.setText(data.getCnName());
                            // Tabs are built last, after player is assigned, because
                            // createFragments reads player.
                            setupTabs();
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // On failure player stays null and no tabs are built.
                        hideDialogLoading();
                        showPageError(AppUtils.getString2(R.string.l_1));
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        // The id is read here rather than in initData, so the request in loadData depends on
        // initView having run.
        playerId = getIntent().getStringExtra("playerId");
        http = new ProfileHttp();
        titleView = findViewById(R.id.mtTitle);
        infoView = findViewById(R.id.mtInfo);
        avatarView = findViewById(R.id.ivPlayerAvatar);
        nameView = findViewById(R.id.tvPlayerName);
        // The title labels are fixed and set once here, unlike the info texts that wait for the
        // response.
        titleView.setTexts(AppUtils.getString2(R.string.i_r), AppUtils.getString2(R.string.i_g), AppUtils.getString2(R.string.i_y));
    }
}
