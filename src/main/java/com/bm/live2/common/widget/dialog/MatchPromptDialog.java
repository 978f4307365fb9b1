/*
 * Popup that shows a stack of match cards; the user can swipe them away, and they also advance on
 * their own every 3 seconds. beans holds the stack, with swiped and filler entries (sign 1, hidden
 * by the adapter) at the front and visible cards behind them, and swipedCount counts those front
 * entries. Handler message 1 drives auto-advance by swiping the last bean, dragging a card pauses
 * it, and finishing the drag schedules it again. setViewDatas needs onCreate to have run because
 * it uses the adapter and the handler; once the stack is used up, reset clears the state and
 * dismisses.
 */
package com.bm.live2.common.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.xpopup.core.CenterPopupView;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.widget.swipecard.CardConfig;
import com.bm.live2.widget.swipecard.OverLayCardLayoutManager;
import com.bm.live2.widget.swipecard.RotateSwipCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MatchPromptDialog extends CenterPopupView {
    /**
     * Set when exactly one visible card remains, so the next swipe ends the popup.
     */
    private boolean nearEnd = false;
    private List<MatchScheduleListItemBean> beans = new ArrayList<>();
    private RecyclerView cardRecycler;
    private PrommptAdapter adapter;
    private ItemTouchHelper touchHelper;
    private int swipedCount;
    private int totalCount;
    private ImageView closeView;
    private Handler handler;

    private void stopTimer() {
        handler.removeMessages(1);
    }

    /**
     * Marks the swiped bean hidden and moves it to the front of the list, so visible cards stay at
     * the back and swipedCount matches the hidden run at the front.
     */
    private void onCardSwiped(int position) {
        beans.get(position).sign = 1;
        swipedCount++;
        MatchScheduleListItemBean bean = beans.remove(position);
        beans.add(0, bean);
        // Ends when every bean is swiped, when the last data set had one match, or when the
        // previous swipe left one card. Example with three matches: swipedCount goes to 1, then 2
        // (nearEnd set), then 3, which equals the size and resets.
        if (swipedCount == beans.size() || totalCount == 1 || (nearEnd)) {
            reset();
            nearEnd = false;
        } else {
            adapter.notifyDataSetChanged();
        }
        if ((beans.size() - swipedCount) == 1) {
            nearEnd = true;
        }
    }

    /**
     * 1 简体
     * 3 英文
     * 其他 繁体
     * 所选语言的名称为空时回退到默认名称
     *
     * @param type   语言类型
     * @param normal 默认名称
     * @param cht    繁体名称
     * @param en     英文名称
     * @return 显示的名称
     */
    public static String pickName(int type, String normal, String cht, String en) {
        String name;
        // Type 1 never falls back to another name; English and traditional names must be non-blank
        // after trimming, while the default only needs to be non-empty. Example: type 3 with en "
        // " and normal "A" returns "A".
        if (type == 1) {
            if (normal != null && !TextUtils.isEmpty(normal)) {
                name = normal;
            } else
                name = "";
        } else if (type == 3) {
            if (en != null && !en.trim().isEmpty()) {
                name = en;
            } else if (normal != null && !TextUtils.isEmpty(normal)) {
                name = normal;
            } else {
                name = "";
            }
        } else {
            if (cht != null && !cht.trim().isEmpty()) {
                name = cht;
            } else if (normal != null && !TextUtils.isEmpty(normal)) {
                name = normal;
            } else {
                name = "";
            }
        }
        return name;
    }

    private void initCards() {
        cardRecycler.setLayoutManager(new OverLayCardLayoutManager());
        CardConfig.init(getContext());
        adapter = new PrommptAdapter(beans);
        adapter.setOnItemClickListener(this::onItemClicked);
        // Any change of drag state cancels the pending auto-advance, and clearView, called when a
        // card's interaction ends, schedules it again.
        RotateSwipCallBack swipeCallBack = new RotateSwipCallBack(cardRecycler, adapter, beans) {
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                MatchPromptDialog.this.startTimer();
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                MatchPromptDialog.this.stopTimer();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                MatchPromptDialog.this.onCardSwiped(viewHolder.getLayoutPosition());
                // The rotation left by the swipe is cleared so the reused view is not drawn
                // tilted.
                viewHolder.itemView.setRotation(0f);
            }
        };

        cardRecycler.setAdapter(adapter);
        touchHelper = new ItemTouchHelper(swipeCallBack);
        touchHelper.attachToRecyclerView(cardRecycler);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Opens the match tab for the tapped card, then resets, which also dismisses the popup.
        RouterIntent.openMatchTab(getContext(), beans.get(position).matchId, beans.get(position).getSportType(), "");
        reset();
    }

    private void onCloseClicked(View v) {
        reset();
    }

    private void reset() {
        beans.clear();
        swipedCount = 0;
        nearEnd = false;
        // Removing message 1 stops auto-advance, including a message that handleMessage queued
        // just before the swipe that led here.
        stopTimer();
        dismiss();
    }

    class PrommptAdapter extends BaseQuickAdapter<MatchScheduleListItemBean, BaseViewHolder> {

        public PrommptAdapter(@Nullable List<MatchScheduleListItemBean> data) {
            super(R.layout.j_9, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchScheduleListItemBean item, int position) {
            helper.itemView.setRotation(0f);
            // Swiped and filler beans keep their item but hide root_view, so the stack keeps its
            // size.
            helper.setVisible(R.id.root_view, item.sign == 0);
            //数据显示
            Constants.ScoreBasketballSet.Companion companion = Constants.ScoreBasketballSet.Companion;
            // Team names follow the language mode from Constants.ScoreBasketballSet, and pickName
            // falls back to the default name.
            String hostTeamName = pickName(companion.getMode(), item.hostTeamName, item.tcHostTeamName, item.enHostTeamName);
            String guestTeamName = pickName(companion.getMode(), item.guestTeamName, item.tcGuestTeamName, item.enGuestTeamName);

            helper.setText(R.id.tv_league_name, item.leagueName);
            helper.setText(R.id.tv_host_name, hostTeamName);
            helper.setText(R.id.tv_away_name, guestTeamName);
            ImgLoadUtil.loadMipmapPlaceholder(helper.itemView.getContext(), item.getHostTeamLogo(), (ImageView) helper.getView(R.id.siv_host_pic));
            ImgLoadUtil.loadMipmapPlaceholder(helper.itemView.getContext(), item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.siv_away_pic));
        }

    }

    public MatchPromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued message so no auto-swipe fires after the popup leaves the window.
        stopTimer();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initCards();
        closeView.setOnClickListener(this::onCloseClicked);
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // The next tick is scheduled before swiping, so auto-advance repeats; if the
                    // swipe ends in reset, reset removes that message again.
                    startTimer();
                    MatchPromptDialog.this.onCardSwiped(beans.size() - 1);
                }
            }
        };
    }

    private void startTimer() {
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    public void setViewDatas(List<MatchScheduleListItemBean> datas) {
        if (beans.size() != 0) {
            stopTimer();
            // New cards are inserted right after the hidden run, ahead of the visible cards still
            // left.
            beans.addAll(swipedCount, datas);
        } else {
            swipedCount = 0;
            beans.clear();
            beans.addAll(datas);
        }
        if (swipedCount == 0) {
            // 不足三张时在底部补充占位卡片
            if (beans.size() < 3) {
                // Example: one match gives exBottomPos 2, so two hidden fillers go to the front
                // and swipedCount becomes 2, which leaves the single card visible.
                int exBottomPos = 3 - beans.size();
                for (int i = exBottomPos - 1; i >= 0; i--) {
                    MatchScheduleListItemBean itemBean = new MatchScheduleListItemBean();
                    itemBean.sign = 1;
                    beans.add(0, itemBean);
                }
                swipedCount = exBottomPos;
            } else {
                swipedCount = 0;
            }

        }
        nearEnd = false;
        // Counts only the latest data set, not the whole stack; when it is 1, onCardSwiped ends
        // after one swipe.
        totalCount = datas.size();
        adapter.notifyDataSetChanged();
        startTimer();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.n_l, container, false);
    }


    @Override
    protected void onContentViewCreated(@NonNull View contentView) {
        super.onContentViewCreated(contentView);
        // onCreate uses closeView and cardRecycler, so they must be bound here first.
        closeView = contentView.findViewById(R.id.iv_close);
        cardRecycler = contentView.findViewById(R.id.rlv_card);
    }
}
