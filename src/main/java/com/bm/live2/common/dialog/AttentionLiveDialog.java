/*
 * Shows a bottom-anchored, full-width dialog with an anchor's name and icon, an optional extra
 * image, and a tappable area that runs a listener the caller supplies. The caller stores the
 * anchor data through setAnchorInfo and the listener through addOnAttentionListener. initView
 * reads the listener and initData reads the anchor fields, so both setters have to be called
 * before those hooks run. Taps on the background strip or on the content area dismiss the dialog.
 */
package com.bm.live2.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.utils.CacheVideoHeightManager;

public class AttentionLiveDialog extends BaseDialogFragment {
    private ImageView iconView;
    private TextView nameView;
    private String anchorName;
    private String anchorIconUrl;
    private String anchorImageUrl;
    private ImageView imageView;
    /**
     * Attached to the attention view once, in initView.
     */
    private View.OnClickListener attentionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.y_5;
    }

    @Override
    protected void initData() {
        setBottomGravity(true);
        setFullWidth(true);

        nameView.setText(anchorName);
        ImgLoadUtil.loadWithDefaultHolder(getContext(), anchorIconUrl, iconView);
        // The image is hidden first and shown again only when a URL is present, so a null or empty
        // URL leaves no blank slot.
        imageView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(anchorImageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(getContext(), anchorImageUrl, imageView);
        }
    }

    @Override
    protected void initView() {
        iconView = findView(R.id.iv_anchor_icon);
        nameView = findView(R.id.tv_anchor_name);
        imageView = findView(R.id.iv_dialog_anchor_image);
        RelativeLayout attentionView = findView(R.id.rl_attention_anchor);
        // The listener field is read only here, so a listener passed to addOnAttentionListener
        // after the view is built is not attached.
        attentionView.setOnClickListener(attentionListener);

        setDimBackground(false);
        View bgView = findView(R.id.view_bg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pushes the background view down by the cached video height minus 2 pixels; a 600 px
        // video height gives a 598 px top margin. Taps on that background dismiss the dialog.
        layoutParams.setMargins(0, CacheVideoHeightManager.getVideoHeight() - 2,0,0);
        bgView.setLayoutParams(layoutParams);
        bgView.setOnClickListener(this::onBackgroundClicked);
        findView(R.id.rl_content).setOnClickListener(this::onContentClicked);
    }

    @Override
    protected void bindEvent() {

    }

    private void onBackgroundClicked(View view) {
        dismiss();
    }

    private void onContentClicked(View view) {
        dismiss();
    }

    /**
     * Only stores the values; they reach the views when initData runs.
     */
    public void setAnchorInfo(String anchorName, String anchorIconUrl, String anchorImageUrl) {
        this.anchorName = anchorName;
        this.anchorIconUrl = anchorIconUrl;
        this.anchorImageUrl=anchorImageUrl;
    }

    public void addOnAttentionListener(View.OnClickListener listener) {
        this.attentionListener = listener;
    }
}
