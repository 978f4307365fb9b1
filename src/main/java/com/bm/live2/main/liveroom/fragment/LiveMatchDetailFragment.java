/*
 * Shows match score data below the video in a right-side drawer. initData asks the view model for
 * the match's sport id. When a successful id above 0 arrives, after 3 seconds the root layout
 * becomes visible and a score fragment chosen by that id is attached through ARouter. A bottom tab
 * opens and closes the drawer. The tab slides with the drawer and swaps its background, arrow and
 * label between the open and closed states. Swiping is locked, so only the tab moves the drawer.
 */
package com.bm.live2.main.liveroom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.LiveMatchDetailVM;

/**
 * describe：页面(直播间赛事数据)
 */
public class LiveMatchDetailFragment extends BaseRefreshFragment {

    private LiveRoomParams roomParams;
    private LiveMatchDetailVM viewModel;

    private ViewGroup rootLayout;
    private LinearLayout bottomLayout;
    private TextView scoreText;
    private ImageView arrowView;

    private DrawerLayout drawerLayout;

    /**
     * Replaces any child fragment with the same tag: the old one is removed in one transaction,
     * then the new one is added in a second. Both commit allowing state loss. Any exception is
     * printed and swallowed, and no fragment is shown then.
     */
    private void attachChildFragment(Fragment fragment, int frameId, String fragmentTag) {
        try {
            // 先移除同tag的旧fragment，再重新添加
            FragmentManager fm = getChildFragmentManager();
            Fragment fragment1 = fm.findFragmentByTag(fragmentTag);
            if (fragment1 != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment1);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(frameId, fragment, fragmentTag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the room params in the arguments under "params".
     */
    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        LiveMatchDetailFragment fragment = new LiveMatchDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sport id 1 maps to the football route, 2 to basketball, 3 to baseball and 5 to tennis. Any
     * other id, such as 4 or 0, falls back to football. Every route gets the match id, the anchor
     * id and the screen width. The "" + matchId concatenation turns a null id into the string
     * "null".
     */
    protected Fragment createScoreFragment(int sportId, String matchId) {
        if (1 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreFootballFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", roomParams.getAnchorId())
                    .withInt("screenWidth", roomParams.getScreenWidth())
                    .navigation();
        }
        if (2 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreBasketballFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", roomParams.getAnchorId())
                    .withInt("screenWidth", roomParams.getScreenWidth())
                    .navigation();
        }
        if (3 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreBaseballFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", roomParams.getAnchorId())
                    .withInt("screenWidth", roomParams.getScreenWidth())
                    .navigation();
        }
        if (5 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreTennisBallFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", roomParams.getAnchorId())
                    .withInt("screenWidth", roomParams.getScreenWidth())
                    .navigation();
        }
        return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreFootballFragment")
                .withString("matchId", "" + matchId)
                .withString("anchorId", roomParams.getAnchorId())
                .withInt("screenWidth", roomParams.getScreenWidth())
                .navigation();
    }

    @Override
    protected void bindEvent() {
        // The tab is the only way to move the drawer, since swiping is locked in initView.
        bottomLayout.setOnClickListener(v -> toggleDrawer(v));

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The tab's right margin follows the slide: it is (drawer width − tab width) ×
                // offset. With a 600 px drawer, an 80 px tab and offset 0.5, the margin is 260. At
                // offset 1 it is 520.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
                layoutParams.rightMargin = (int) ((drawerView.getWidth() - bottomLayout.getWidth()) * slideOffset);
                bottomLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Open state: the tab switches its background and arrow and reads "主播".
                bottomLayout.setBackgroundResource(R.drawable.u_d);
                arrowView.setImageResource(R.mipmap.d_t);
                scoreText.setText("主播");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Closed state restores the tab's original background, arrow and "数据" label.
                bottomLayout.setBackgroundResource(R.drawable.u_3);
                arrowView.setImageResource(R.mipmap.d_8);
                scoreText.setText("数据");
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Only a successful result with a sport id above 0 reveals the panel; a failure or an id
        // of 0 keeps it hidden. Each such emission posts its own 3-second delayed attach.
        viewModel.sportIdData.observe(this, integerResult -> {
            if (integerResult.isSuccessed()) {
                int sportId = integerResult.getData();
                // 比赛类型大于0时，3秒后显示比分
                if (sportId > 0) {
                    rootLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rootLayout.setVisibility(View.VISIBLE);
                            showScoreFragment(sportId, roomParams.getMatchId());
                        }
                    }, 3 * 1000);
                }
            }
        });
    }

    private void toggleDrawer(View v) {
        // openDrawer and closeDrawer still work under LOCK_MODE_LOCKED_CLOSED; the lock only
        // blocks user gestures.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Stretches the drawer's main content to the full screen width, then attaches the score
     * fragment into it.
     */
    protected void showScoreFragment(int sportId, String mathId) {
        // 设置该Fragment中的DrawerLayout主体页面铺满屏幕宽度
        FrameLayout flContent = (FrameLayout) findViewById(R.id.flContent);
        ViewGroup.MarginLayoutParams params = (DrawerLayout.LayoutParams) flContent.getLayoutParams();
        params.width = roomParams.getScreenWidth();
        flContent.setLayoutParams(params);

        // 加载数据比分界面
        Fragment fragment = createScoreFragment(sportId, mathId);
        // The class name is used as the tag, so attaching the same score fragment class again
        // replaces the earlier instance.
        attachChildFragment(fragment, R.id.flContent, fragment.getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_l;
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveMatchDetailVM.class);

        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        rootLayout = (ViewGroup) findView(R.id.layout_parent);
        // Top padding equal to the video height keeps this panel below the player.
        rootLayout.setPadding(rootLayout.getPaddingLeft(), roomParams.getVideoHeight(),
                rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());

        bottomLayout = (LinearLayout) findView(R.id.layout_bt);
        scoreText = (TextView) findViewById(R.id.tvScore);
        arrowView = (ImageView) findViewById(R.id.ivArrow);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // A transparent scrim leaves the video visible while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void initData() {
        // The sport id is delivered through sportIdData, which bindEvent observes.
        viewModel.loadSportId(roomParams.getMatchId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
