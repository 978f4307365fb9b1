/*
 * Binds reply and like messages, showing each message's quoted source either as plain text for
 * media type 1 or as HTML in a web view otherwise. The title line depends on whether the sender is
 * the current user and, through replyType, on whether the list shows likes or replies. Taps on
 * either of two areas are forwarded to the adapter's item-child click listener with the row
 * position.
 */
package com.bm.live2.user.ui.account.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.webview.HtmlWebView;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MessageInfo;
import com.bm.live2.utils.WebViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的消息列表
 */
public class MyMessageAdapter extends BaseQuickAdapter<MessageInfo.MessageBean, BaseViewHolder> {

    /**
     * 0 marks a like list: titles then read "liked me" and the reply content is dropped.
     */
    private int replyType;
    private String currentUserId;

    public MyMessageAdapter(@Nullable List<MessageInfo.MessageBean> data, int replyType, String userId) {
        super(R.layout.h_6t, data);
        this.replyType = replyType;
        this.currentUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.MessageBean item, int position) {
        helper.setText(R.id.tv_msg_reply,item.getMeReply());
        // The reply view is hidden when the reply text is empty, so rows without a reply carry no
        // blank gap.
        helper.setGone(R.id.tv_msg_reply, TextUtils.isEmpty(item.getMeReply()));
        HtmlWebView htmlWebView = (HtmlWebView) helper.getView(R.id.htmlWebView);
        TextView origionMsg = helper.getView(R.id.tv_origion_msg);
        boolean isNews=(1==item.getMediaType());
        if (isNews) {
            origionMsg.setVisibility(View.VISIBLE);
            htmlWebView.setVisibility(View.GONE);
            origionMsg.setText(item.getTitle());
        }else {
            origionMsg.setVisibility(View.GONE);
            htmlWebView.setVisibility(View.VISIBLE);
            // Non-news titles are treated as HTML, wrapped by buildParseData, and rendered at a
            // fixed 100% text zoom.
            htmlWebView.setDocHtml(WebViewUtils.buildParseData("", "", "",item.getTitle()));
            htmlWebView.getSettings().setTextZoom(100);
        }
        long time = TimeUtils.INSTANCE.parseToMillis(item.getCreateTime());
        helper.setText(R.id.tv_msg_time1, com.bm.live2.base.utils.TimeUtils.formatTime(time));
        // Messages from the current user show the nickname and reply as plain text, without the
        // coloured label from buildReplyText.
        if (item.getUserId().equals(currentUserId)) {
            helper.setText(R.id.tv_msg_title, item.getNickName()+" "+ item.getReplyMe());
        }else {
            helper.setText(R.id.tv_msg_title,buildReplyText(item.getNickName(),0==replyType,0==replyType?"":item.getReplyMe()));
        }

        helper.getView(R.id.clt_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click areas report through the same child-click listener; the handler tells
                // them apart by the view passed in.
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, v, position);
            }
        });

        helper.getView(R.id.view_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, v, position);
            }
        });

    }

    /**
     * Colours the four characters after "name " with a night- or day-mode colour: for "Ann" the
     * span runs from 4 to 8, covering the like or reply label.
     */
    public SpannableString buildReplyText(String userName, boolean isLike, String replyContent) {
        SpannableString spannableString = new SpannableString(userName + (isLike ? " 赞了我  " : " 回复我: ")+replyContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(SkinUpdateManager.getInstance().isNightMode()
                ?"#66ffffff":"#74829B")), userName.length() + 1, 5 + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
