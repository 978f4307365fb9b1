/*
 * Shows one news item as a row with a thumbnail, title, pinned tag, play icon and comment count,
 * and sends taps either to a detail screen or to a callback. The constructors inflate the row once
 * and keep its child views. setDetailData fills those views from an InfoNews and can be called
 * again to bind the same view to another item. A tap on the image area opens the item bound last,
 * while a tap on the thumbnail itself goes to the listener set through setOnFaceClickListener.
 */
package com.bm.live2.information.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InfoNewsImags;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

import java.util.List;

public class InfoNoSpecialView extends RelativeLayout implements  SkinCompatSupportable {
    private ImageView iv_img_top;
    private TextView tv_title_top;
    private TextView tv_top_tag;
    private View iv_info_player_icon;
    private View rl_root_view_img;
    private Context context;
    private InfoNews news;
    private OnFaceClickListener listener;
    private TextView tv_comment_count_top;
    private ImageView iv_comment_icon;

    public InfoNoSpecialView(Context context) {
        this(context, null);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clearing first leaves the inflated row as the only child. Inflating with attachToRoot
        // false and then calling addView attaches it exactly once.
        removeAllViews();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.h_gz, this,false);
        addView(inflate);
        iv_info_player_icon = inflate.findViewById(R.id.iv_info_player_icon);
        tv_title_top = (TextView)  inflate.findViewById(R.id.tv_title_top);
        tv_top_tag = (TextView) inflate.findViewById(R.id.tv_top_tag);
        iv_img_top = (ImageView)  inflate.findViewById(R.id.iv_img_top);
        rl_root_view_img = inflate.findViewById(R.id.rl_root_view_img);
        iv_comment_icon = (ImageView) inflate.findViewById(R.id.iv_comment_icon);
        tv_comment_count_top = (TextView)  inflate.findViewById(R.id.tv_comment_count_top);
        iv_img_top.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The listener is read at tap time, so it may be set before or after binding.
                if(listener!=null){
                    listener.onFaceClick();
                }
            }
        });
    }

    /**
     * Turns null or empty text into an empty string so the title never receives null; other text
     * is returned unchanged.
     */
    private String getStr(String content){
        if(TextUtils.isEmpty(content)){
            return "";
        }
        return content;
    }
    public void setDetailData(final InfoNews info) {
        // A null item leaves every view showing the previous item's content.
        if (info == null) {
            return;
        }
        this.news = info;
        // Media type 1 counts as video in this method: it shows the play icon, keeps the item's
        // own image URL and is sent to the detail screen as the video flag.
        if (info.getMediaType() == 1) {
            iv_info_player_icon.setVisibility(VISIBLE);
        } else {
            iv_info_player_icon.setVisibility(GONE);
        }
        tv_top_tag.setVisibility((info.isTop())==false? GONE: VISIBLE);

        String imgUrl = info.getImgUrl();
        if(info.getMediaType()==1){
            imgUrl= info.getImgUrl();
        }else{
            // For other media types only the first thumbnail is checked, with getImgUrl as the
            // fallback when its URL is empty; for example, thumbnails ["", "b"] give getImgUrl,
            // not "b".
            List<InfoNewsImags> imags = info.getThumbnails();
            if(imags!=null && imags.size()>0){
                    imgUrl = imags.get(0).getImgUrl();
                if(TextUtils.isEmpty(imgUrl)){
                    imgUrl= info.getImgUrl();
                }
            }
        }

        String title = info.getTitle();
        tv_title_top.setText(getStr(title));
        if(info.isGray()){
            SkinCompatResources.setTextAppearance(tv_title_top, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        }else{
            SkinCompatResources.setTextAppearance(tv_title_top, R.style.skin_20242D_ccFFFFFF, R.color.skin_20242D_ccFFFFFF);
        }

        // The image is requested at the card's dp_116 by dp_65 size, with a placeholder that
        // matches the night-mode setting at bind time.
        int width = (int) AppUtils.getDimension2(R.dimen.dp_116);
        int height = (int) AppUtils.getDimension2(R.dimen.dp_65);
        if(SkinUpdateManager.getInstance().isNightMode()){
            ImgLoadUtil.loadResizedWithPlaceholder(context,imgUrl,iv_img_top, R.drawable.icon_default_placeholder_dark, width, height);
        }else{
            ImgLoadUtil.loadResizedWithPlaceholder(context,imgUrl,iv_img_top, R.drawable.icon_default_placeholder, width, height);
        }
        // Each bind sets a new listener that captures this call's info, so a tap opens the item
        // bound most recently.
        rl_root_view_img.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String id =  info.getId();
                int mediaType = info.getMediaType();
                NavigateToDetailUtil.navigateToDetail(context, id, mediaType==1);
            }
        });
        int commentCount = info.getCommentCount();
        // At 999 or more the icon changes and the count text gets a fixed red color that skins do
        // not change.
        if(commentCount>=999){
            iv_comment_icon.setImageResource(R.drawable.n_rh);
            tv_comment_count_top.setTextColor(context.getResources().getColor(R.color.color_ef4d4d));
        }else{
            iv_comment_icon.setImageResource(R.drawable.h_ig);
            SkinCompatResources.setTextAppearance(tv_comment_count_top, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);

        }
        String comment="评论";
        // A count of 0 shows the bare label, while 12 shows the label followed by 12.
        if(commentCount> 0){
            comment="评论"+commentCount;
        }
        tv_comment_count_top.setText(comment);
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    public interface OnFaceClickListener {
        void onFaceClick();
    }

    @Override
    public void applySkin() {

    }
}
