/*
 * A compound view that renders one reply: avatar, name, formatted like count, foldable text, and
 * either a video cover or a grid of images. Every constructor chains into the three-argument one,
 * which inflates the layout and finds the child views once; setData then fills them from a
 * ReplayData. ReplayData implements ExpandableStatusFix and is handed to the text view's bind,
 * carrying its own StatusType. Tapping an image in the grid routes to a gallery activity with the
 * whole image list and share extras.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.R;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.multiview.ImageInfo;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.common.widget.multiview.NineGridViewClickAdapter;
import com.bm.live2.common.widget.textview.ExpandableStatusFix;
import com.bm.live2.common.widget.textview.ExpandableTextView;
import com.bm.live2.common.widget.textview.StatusType;
import com.bm.live2.information.listener.OnFaceClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：回复（评论）View</p>
 */
public class CommunityReplyView extends LinearLayout {

    /**
     * Only assigned here and never changed in this class, so setData always calls bind.
     */
    private boolean expandable = true;// 文本是否可折叠

    private ExpandableTextView contentView;// 文本（帖子内容）

    private CardView cardView;// 视频（帖子）
    private ImageView thumbView;// 视频封面（帖子）
    private NineGridView nineGridView;// 多图网格（帖子）

    private TextView nameView;// 姓名
    private ImageView avatarView;// 头像
    private TextView likeCountView;// 点赞数

    public CommunityReplyView(Context context) {
        this(context, null);
    }

    public CommunityReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's views to this LinearLayout; it must run
        // before the findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.b_f, this);
        cardView = findViewById(R.id.cardVideoReply);
        thumbView = findViewById(R.id.ivReplyVideoThumb);
        nineGridView = findViewById(R.id.nineGridViewReply);
        avatarView = findViewById(R.id.avatar_comment);
        nameView = findViewById(R.id.tv_name_comment);
        likeCountView = findViewById(R.id.tvCommentLikeCount);
        contentView = findViewById(R.id.tv_content_comment);
    }

    private void openGallery(Context context, List<String> imgList, int index, String title, String titleUrl, String text,
            String url, String id, String shareUrlType) {
        // Navigates by route path and passes the images and share data as extras; imgList must
        // actually be an ArrayList, because it is cast for withStringArrayList.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity").
                withStringArrayList("IMG_ARRAY", (ArrayList<String>) imgList).
                withInt("IMG_INDEX", index).
                withBoolean("HIDDEN_SHARE", false).
                withString("TITLE", title).
                withString("TITLE_URL", titleUrl).
                withString("TEXT", text).
                withString("URL", url).
                withString("ID", id).
                withString("SHARE_URL_TYPE", shareUrlType).
                navigation(context);
    }

    /**
     * 格式化，当大于9999时，显示"x.x万"效果，否则不变
     */
    public String formatCount(String count) {
        // A null or empty count yields "", so the label reads just "赞".
        if (TextUtils.isEmpty(count)) {
            return "";
        }
        // An unparseable count is printed and leaves v at 0, so the original string is returned
        // unchanged.
        long v = 0;
        try {
            v = Long.parseLong(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v > 9999) {
            // Example: "12345" gives 1.2345, which rounds half-up to 1.2, giving "1.2万". "100000"
            // gives "10.0万", because a float's string form keeps ".0". "9999" is returned as is.
            float value = v / 10000.0f;
            BigDecimal b = new BigDecimal(value);
            float f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            return f1 + "万";
        }
        return count;
    }

    public void setData(final ReplayData data) {
        ImgLoadUtil.loadWithDefaultHolder(getContext(), data.avatarUrl, avatarView);// 头像
        nameView.setText(data.userName);// 姓名
        likeCountView.setText(formatCount(data.likeCount) + "赞");// 点赞数

        if (expandable) {
            // Hands the data item, whose status field stores the fold state, to the text view.
            contentView.bind(data);// 文章支持折叠
        }
        contentView.setContent(data.content);
        // Hidden when the content is null or empty.
        contentView.setVisibility(TextUtils.isEmpty(data.content) ? GONE : VISIBLE);

        String videoUrl = data.videoUrl;
        final List<String> imgList = data.imageList;
        // A video takes priority: when videoUrl is non-empty, any image list is ignored, the grid
        // is hidden and only the cover is loaded, with no click handler set here.
        if (!TextUtils.isEmpty(videoUrl)) {// 视频帖
            nineGridView.setVisibility(GONE);
            cardView.setVisibility(VISIBLE);
            ImgLoadUtil.loadHorizontalPlaceholder(getContext(), data.videoThumb, thumbView);// 加载视频封面图
        } else if (imgList != null && !imgList.isEmpty()) {// 图文帖
            cardView.setVisibility(GONE);
            nineGridView.setVisibility(VISIBLE);
            // Each URL is wrapped as an ImageInfo with only its thumbnail set.
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.thumbnailUrl = imgList.get(i);
                imageInfoList.add(imageInfo);
            }

            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), imageInfoList);// 多图网格只针对图文帖
            adapter.setListener(new OnFaceClickListener() {
                @Override
                public void onFaceClick(int index) {
                    // The tapped tile's index becomes the starting image; data.url is passed as
                    // both the title URL and the share URL.
                    openGallery(getContext(), imgList, index, data.title, data.url, data.content, data.url, data.shareId, "2");
                }
            });
            nineGridView.setAdapter(adapter);
        } else {
            // With neither video nor images, both are hidden, so calling setData again on the same
            // view leaves no earlier media visible.
            nineGridView.setVisibility(GONE);
            cardView.setVisibility(GONE);
        }
    }

    /**
     * Holds reply fields for setData; status stays null until setStatus is called.
     */
    public static class ReplayData implements ExpandableStatusFix {
        private StatusType status;
        public String userName;// 用户名
        public String avatarUrl;// 头像地址
        public String likeCount;// 点赞数
        public String content;// 文本内容
        public List<String> imageList;// 图集
        public String title;// 标题
        public String url;// 跳转url
        public String videoUrl;// 视频地址
        public String videoThumb;// 视频封面图
        public String shareId;// 分享id

        public ReplayData(String userName, String avatarUrl, String likeCount, String content, List<String> imageList, String title, String url, String videoUrl, String videoThumb, String shareId) {
            this.userName = userName;
            this.avatarUrl = avatarUrl;
            this.likeCount = likeCount;
            this.content = content;
            this.imageList = imageList;
            this.title = title;
            this.url = url;
            this.videoUrl = videoUrl;
            this.videoThumb = videoThumb;
            this.shareId = shareId;
        }

        @Override
        public StatusType getStatus() {
            return status;
        }

        @Override
        public void setStatus(StatusType statusType) {
            status = statusType;
        }
    };
}
