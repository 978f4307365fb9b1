/*
 * Shows one vote: its title, participant count, remaining time and option list. setVote derives
 * each option's percentage and writes it into the option objects, so the caller's Vote is changed.
 * It then decides whether results are shown and passes the options to VoteAdapter. Item clicks are
 * forwarded with this layout, the vote last set and the tapped option.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.manager.LoginManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.util.ArrayList;
import java.util.List;

public class VoteLayout extends LinearLayout {

    private RecyclerView recyclerView;
    private VoteAdapter adapter;
    private Vote vote;

    public VoteLayout(Context context) {
        super(context);
        initView();
    }

    public VoteLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoteLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private TextView titleView;
    private TextView totalNumView;
    private TextView timeView;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.s_8, this, true);
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        totalNumView = findViewById(R.id.tv_total_num);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VoteAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    public void setVote(Vote vote) {
        if (vote == null) {
            return;
        }
        this.vote = vote;
        int totalNum = StringParser.parseInt(vote.getVoteSum());
        // The guard prevents division by zero; when the total is 0 the options keep whatever ratio
        // they already had.
        if (totalNum > 0) {
            List<VoteItem> voteItems = vote.getOptionList();
            for (VoteItem item : voteItems) {
                if (item != null) {
                    // Example: 3 votes out of 7 gives 3*100/7 = 42.857, truncated to 42; the
                    // result is then clamped to 0 to 100.
                    int num = (int) (StringParser.parseInt(item.getVoteSum()) * 100.0f / totalNum);
                    if (num > 100) {
                        num = 100;
                    }
                    if (num < 0) {
                        num = 0;
                    }
                    item.setRatio("" + num);
                }
            }
        }

        titleView.setText(vote.getVoteTitle());
        totalNumView.setText(vote.getVoteSum() + BaseCommonConstant.TEXT_PARTICIPANTS_SUFFIX);
        if (vote.isExpire()) {
            //已结束：显示这个
            timeView.setText(BaseCommonConstant.TEXT_ENDED);
        } else {
            //但是只是时间到了，还是显示距结束XX天xx小时xx分
            long currentTime = StringParser.parseLong(vote.getCurrentTime());
            long endTime = StringParser.parseLong(vote.getEndDate());
            long timeDiff = endTime - currentTime;
            // timeDiff is in milliseconds. Example: 90,061,000 ms gives 1 day, the remaining
            // 3,661,000 gives 1 hour, and 61,000 gives 1 minute.
            long dayDiff = (long) (timeDiff * 1.0 / (1000 * 60 * 60 * 24));
            long hourDiff = (long) (timeDiff % (1000 * 60 * 60 * 24) * 1.0 / (1000 * 60 * 60));
            long minuteDiff = (long) (timeDiff % (1000 * 60 * 60) * 1.0 / (1000 * 60));
            //都不能为小于0
            if (dayDiff < 0) {
                dayDiff = 0;
            }
            if (hourDiff < 0) {
                hourDiff = 0;
            }
            if (minuteDiff < 0) {
                minuteDiff = 0;
            }
            timeView.setText("距结束还有:" + dayDiff + "天" + hourDiff + "小时" + minuteDiff + "分");
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        // When the logged-in user's uid equals the vote's userId, the vote is marked as voted so
        // results are shown.
        if (!vote.isVote() && userInfo != null) {
            //未投票，且已登陆，如果投过票，则显示票的结果等信息
            Long uid = userInfo.getUid();
            long userId = StringParser.parseLong(vote.getUserId());
            // The null check comes first because comparing the Long with a long unboxes it.
            if (uid != null && uid == userId) {
                vote.setVote(true);
            }
        }
        // The mode is set before the new list so the rebind after setNewData already uses it.
        adapter.setShowResult(vote.isVote());
        adapter.setNewData(vote.getOptionList());
    }

    public void setOnItemClickListener(OnVoteItemClickListener<Vote> listener) {
        // A null listener leaves any earlier click listener in place.
        if (adapter != null && listener != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener == null || adapter == null) {
                        return;
                    }

                    try {
                        // Reads vote at click time, so it gets the most recent setVote value, or
                        // null if setVote never ran; an index outside the list is caught and
                        // logged.
                        VoteItem val = (VoteItem) adapter.getData().get(position);
                        listener.onVoteItemClick(VoteLayout.this, vote, val);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
