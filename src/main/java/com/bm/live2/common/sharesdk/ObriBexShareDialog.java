/*
 * A bottom-sheet dialog that lists share actions in a five-column grid and routes a tapped item by
 * its type. Copy-link puts param's share URL on the clipboard, type 11 goes to the system share
 * sheet, and types 6 to 9 go to the OnOtherItemClickLister. The constructor flags decide which
 * items are built. A short-link request can replace param's share URL, and while it is pending or
 * has failed, shareEnabled blocks item types 1 to 5. The ShareProvider subclass kept as
 * shareCallback also records a share statistic keyed by param's extra and summary.
 */
package com.bm.live2.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.sharesdk.system.SystemShareManager;
import com.bm.live2.information.data.ShareUrlData;
import com.bm.live2.information.provider.ShareUrlProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ObriBexShareDialog extends Dialog {
    private Context mContext;
    private TopicDetialShareAdapter adapter;
    private TextView mCancelTv;
    private ShareSdkParamBean param;
    /**
     * Starts true. It is cleared while a short link is pending or after the request fails, and is
     * set back only when a non-empty short URL arrives.
     */
    private boolean shareEnabled = true;// 是否可以开始分享
    private ShareProvider shareCallback;
    private View line;
    private boolean showQq;
    private boolean showExtra;
    private boolean showWechat;
    private OnOtherItemClickLister mItemClickListener;

    public ObriBexShareDialog(@NonNull Activity context, ShareSdkParamBean param, boolean showQq, boolean showExtra,
            boolean showWechat) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.param = param;
        this.showQq = showQq;
        this.showExtra = showExtra;
        this.showWechat = showWechat;
        // super runs first so the success toast shows before the share is counted. Any exception
        // while recording is caught and printed, so it cannot break the callback.
        this.shareCallback = new ShareProvider(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                try {
                    if (param != null) {
                        StatisticShareNumManager.getInstance().recordShare(param.getExtra(), param.getSummary());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> ObriBexShareDialog.this.onItemClick(adapter, view, position));
        mCancelTv.setOnClickListener(v -> ObriBexShareDialog.this.onCancelClick(v));
    }

    /**
     * The favourite item always comes first, and its marked state follows showWechat. Copy-link
     * follows when showExtra is set, then type 9 if showQq is true, else type 8. Example: showQq
     * false and showExtra true give types 6, 10 and 8, in that order. The divider line is hidden
     * whenever this runs.
     */
    private List<InfoShareBean> buildShareItems() {
        List<InfoShareBean> list = new ArrayList<>();
        if (line != null) {
            this.line.setVisibility(View.GONE);
        }
        InfoShareBean shareBean = new InfoShareBean();
        shareBean.setType(6);
        shareBean.setName(BaseCommonConstant.SHARE_ITEM_FAVOURITE);
        shareBean.setMarked(showWechat);
        shareBean.setMarkText(BaseCommonConstant.SHARE_ITEM_FAVOURITED);
        shareBean.setIconRes(R.drawable.j_g);
        list.add(shareBean);

        if (showExtra) {
            InfoShareBean shareExtroBean = new InfoShareBean();
            shareExtroBean.setType(10);
            shareExtroBean.setName(BaseCommonConstant.SHARE_ITEM_COPY_LINK);
            shareExtroBean.setIconRes(R.drawable.n_9i);
            list.add(shareExtroBean);
        }

        if (showQq) {
            InfoShareBean shareExtroBean = new InfoShareBean();
            shareExtroBean.setType(9);
            shareExtroBean.setName(BaseCommonConstant.SHARE_ITEM_DELETE);
            shareExtroBean.setIconRes(R.drawable.h_hk);
            list.add(shareExtroBean);
        } else {
            InfoShareBean shareBean2 = new InfoShareBean();
            shareBean2.setType(8);
            shareBean2.setName(BaseCommonConstant.SHARE_ITEM_REPORT);
            shareBean2.setIconRes(R.drawable.h_5i);
            list.add(shareBean2);
        }

        return list;
    }

    /**
     * Both extra and summary must be non-empty. With either one empty, nothing is requested and
     * shareEnabled stays as it was.
     */
    private void requestShortUrl() {
        if (param == null) {
            return;
        }
        String sid = param.getExtra();
        String type = param.getSummary();
        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(type)) {
            // Cleared before the request goes out, so types 1 to 5 stay blocked until a usable
            // short URL comes back.
            shareEnabled = false;
            new ShareUrlProvider().requestShareUrl(sid, type, new OnUICallback<ShareUrlData>() {
                @Override
                public void onUISuccess(ShareUrlData data) {
                    // Stays false on a null reply or an empty short URL. Only a non-empty URL is
                    // written into param and turns sharing back on.
                    ObriBexShareDialog.this.shareEnabled = false;

                    if (data == null) {
                        return;
                    }
                    String shortUrl = data.getShortUrl();
                    if (TextUtils.isEmpty(shortUrl)) {
                        return;
                    }
                    param.setShareUrl(shortUrl);
                    ObriBexShareDialog.this.shareEnabled = true;
                }
                @Override
                public void onUIFailed(int code, String msg) {
                    ObriBexShareDialog.this.shareEnabled = false;
                }
            });
        }
    }

    private void initViews() {
        // These lookups need the layout that onCreate sets first. The adapter must exist before
        // bindListeners attaches to it.
        RecyclerView mRecyclerView = (RecyclerView) this.findViewById(R.id.rv_share_item_info);
        this.line = this.findViewById(R.id.line);
        mCancelTv = this.findViewById(R.id.tv_cancel_info_share);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        List<InfoShareBean> list = buildShareItems();
        adapter = new TopicDetialShareAdapter(list);
        mRecyclerView.setAdapter(adapter);

        bindListeners();
    }

    /**
     * Only taps on the item's root view are handled, and every tap, handled or not, ends in
     * dismiss.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ll_share_root_view) {
            Object obj = adapter.getItem(position);
            if (obj != null && obj instanceof InfoShareBean) {
                InfoShareBean infoShareBean = (InfoShareBean) obj;
                int type = infoShareBean.getType();
                // While no short link is ready, types 1 to 5 show a network error and retry the
                // request. The method then returns early, so the dialog stays open for another
                // tap.
                if (!shareEnabled && (type == 1 || type == 2 || type == 3 || type == 4 || type == 5)) {// 短链未就绪时提示并重新请求
                    ToastUtils.show(BaseCommonConstant.MSG_NETWORK_ERROR);
                    requestShortUrl();
                    return;
                }
                switch (type) {
                    case 10:
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies whatever share URL param holds at this moment, which is the short
                        // one if it has already arrived.
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", param.getShareUrl()));
                        ToastUtils.show(BaseCommonConstant.MSG_COPIED);
                        break;
                    case 11:
                        SystemShareManager.getInstance().share(mContext, param);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (mItemClickListener != null) {
                            mItemClickListener.onOtherItemClick(type, view);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    public void setOnOtherItemClickListener(OnOtherItemClickLister l) {
        mItemClickListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.o_p);
        try {
            Window dialogWindow = getWindow();
            // The window sits at the bottom at full width, with a transparent background and the
            // dialog_bottom animation. Any exception here, including one from initViews, is caught
            // and printed.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent); // 消除dialog背景
            dialogWindow.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnOtherItemClickLister {
        void onOtherItemClick(int item, View v);
    }
}
