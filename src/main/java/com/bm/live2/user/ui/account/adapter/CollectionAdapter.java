/*
 * Binds a mixed favourites list in which each row is a news item, a community post or a video,
 * chosen by both the item type and the entity class. The constructor maps eight item types to
 * layouts and fixes the width of the half-screen video card. convert skips types 11 and 12, fills
 * type-0 rows as date headers through formatDateWithWeekday, isToday and getWeekdayIndex, and
 * fills content for the other rows. Star-button taps go out through itemClickCallback, and title
 * or thumbnail taps open detail screens through ARouter; pageNum and pageSize are read only when a
 * video is opened.
 */
package com.bm.live2.user.ui.account.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.multiview.ImageInfo;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.common.widget.multiview.NineGridViewClickAdapter;
import com.bm.live2.user.R;
import com.bm.live2.user.entity.CollectionNewsList;
import com.bm.live2.user.entity.CommunityPostList;
import com.bm.live2.user.entity.ObriBexList;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.jvm.functions.Function2;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Placeholder drawables for video covers; randomDefaultImage picks one on every bind, so a
     * recycled card can show a different placeholder each time it is bound.
     */
    private final int[] defaultImages = {
            R.drawable.j_9,
            R.drawable.j_y,
            R.drawable.j_8,
            R.drawable.j_p,
            R.drawable.j_u
    };

    /**
     * Width in pixels of one video card, reused both to scale the thumbnail height and as the
     * resize width for the cover image.
     */
    private int itemWidth;

    public CollectionAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        // Types 1 and 4 share a layout, as do 2 and 5; in convert, 4 and 5 differ from 1 and 2
        // only in hiding the star button.
        addItemType(0, R.layout.h_5d);
        addItemType(1, R.layout.h_53);
        addItemType(2, R.layout.h_55);
        addItemType(3, R.layout.h_5n);
        addItemType(4, R.layout.h_53);
        addItemType(5, R.layout.h_55);
        addItemType(11, R.layout.h_5l);
        addItemType(12, R.layout.h_56);

        // Half the screen width minus dp_17: a 1080 px screen with dp_17 at 51 px gives 540 - 51 =
        // 489.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(activity) * 1f / 2f) - activity.getResources().getDimension(R.dimen.dp_17));
    }

    /**
     * 格式化日期为 "日期 / 星期" 格式
     * @param createdDate 日期字符串，格式 yyyy-MM-dd
     * @return 格式化后的字符串，如 "2024-01-15 / 星期一" 或 "2024-01-15 / 今天"
     */
    private String formatDateWithWeekday(String createdDate) {
        // A null date becomes an empty string, which is not today and fails to parse, so the
        // result is " / ".
        if (createdDate == null) {
            createdDate = "";
        }
        
        // 检查是否是今天
        if (isToday(createdDate)) {
            return createdDate + " / 今天";
        }
        
        // 计算星期几
        String weekDay = "";
        try {
            // A parse failure is caught below and leaves weekDay empty, so unparseable text still
            // comes back as "text / " rather than throwing.
            int dayOfWeek = getWeekdayIndex(createdDate);
            switch (dayOfWeek) {
                case 1:
                    weekDay = "星期一";
                    break;
                case 2:
                    weekDay = "星期二";
                    break;
                case 3:
                    weekDay = "星期三";
                    break;
                case 4:
                    weekDay = "星期四";
                    break;
                case 5:
                    weekDay = "星期五";
                    break;
                case 6:
                    weekDay = "星期六";
                    break;
                case 7:
                    weekDay = "星期日";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createdDate + " / " + weekDay;
    }

    /**
     * 随机获取默认图片
     * @return 默认图片资源ID
     */
    private int randomDefaultImage() {
        // Any exception from the pick falls back to the shared j_8 drawable.
        try {
            Random random = new Random();
            int index = random.nextInt(defaultImages.length);
            return defaultImages[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.bm.live2.baselib.R.drawable.j_8;
    }

    /**
     * Returns 1 for Monday through 7 for Sunday, remapping Calendar's numbering where Sunday is 1;
     * throws if inputDate does not parse as yyyy-MM-dd.
     */
    public int getWeekdayIndex(String inputDate) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(inputDate)); // 转换为Calendar对象

        // For example, a Wednesday gives DAY_OF_WEEK 4, which becomes 3; a Sunday gives 1, which
        // becomes 7.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            dayOfWeek = 7; // 如果输入的日期是周天，替换为7
        } else {
            dayOfWeek -= 1;
        }
        return dayOfWeek;
    }

    /**
     * 判断是否是今天
     * @param dateStr 日期字符串
     * @return 是否是今天
     */
    private boolean isToday(String dateStr) {
        if (dateStr == null) {
            dateStr = "";
        }
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = sdf.format(date);
        // Exact string match against today's date in yyyy-MM-dd, so a date without zero padding,
        // or one with a time part, never counts as today.
        return dateStr.equals(todayStr);
    }

    /**
     * Receives the item id and item type when a row's star button is tapped; when null, the tap
     * does nothing.
     */
    public Function2<String, Integer, Integer> itemClickCallback;

    /**
     * Not changed in this adapter; forwarded as strings to the video detail screen together with
     * the tapped position.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        int itemType = item.getItemType();

        // 类型 11 和 12 不在此处绑定
        if (itemType == 11 || itemType == 12) {
            return;
        }

        // 处理新闻
        if (item instanceof CollectionNewsList) {
            CollectionNewsList news = (CollectionNewsList) item;
            if (item.getItemType()==0){
                // Prefers the footprint date and falls back to the created date when it is empty.
                if (!TextUtils.isEmpty(news.getFootprintDate()))
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(news.getFootprintDate()));
                else
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(news.getCreatedDate()));
                return;
            }
            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(news.getTitle());
            // A new listener is set on every bind so that it captures the current item and is
            // never left over from a recycled row.
            helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickCallback != null)
                        itemClickCallback.invoke(news.getId(), item.getItemType());
                }
            });
            // The button is only hidden here, never shown again, so for types 4 and 5 it relies on
            // their not sharing a view holder with other types.
            if(item.getItemType()==4||item.getItemType()==5)
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(news.getCommentCount() + "");
            // Uses the cover picture when it is non-empty and the image URL otherwise.
            ImgLoadUtil.loadWithoutPlaceholder(mContext, !TextUtils.isEmpty(news.getCoverPicture()) ? news.getCoverPicture() : news.getImgUrl(), ((ImageView) helper.getView(R.id.iv_colloction_img)));
            helper.getView(R.id.tv_colloction_title).setOnClickListener(v -> openNewsDetail(news, v));
        }

        // 处理帖子
        if (item instanceof CommunityPostList) {
            CommunityPostList post = (CommunityPostList) item;
            if (item.getItemType()==0){
                ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(post.getCreatedDate()));
                return;
            }
            ImgLoadUtil.loadWithoutPlaceholder(mContext, post.getHeadImgUrl(), ((ImageView) helper.getView(R.id.iv_colloction_img)));
            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(post.getContent());
            helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickCallback != null)
                        itemClickCallback.invoke(post.getId(), item.getItemType());
                }
            });
            if(item.getItemType()==4||item.getItemType()==5)
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.name)).setText(post.getNickname() + "");
            ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.getRelativeTime(post.getCreatedDate()));
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(post.getSonNum() + "");
            ((TextView) helper.getView(R.id.tv_dianzhan_num)).setText(post.getLikeCount() + "");

            CardView cardVideo = helper.getView(R.id.cardVideo);
            NewsPrepareView prepareView = helper.getView(R.id.newsPrepareView);
            NineGridView nineGridView = helper.getView(R.id.nineGridView);

            // A video takes precedence over images; only the chosen container is shown, with a
            // dp_5 top margin, and the other gets 0.
            if (!TextUtils.isEmpty(post.videoUrl)) {
                // 显示视频
                ImageView imageView = prepareView.findViewById(com.bm.live2.baselib.R.id.thumb);
                prepareView.setThumbURL(post.getImgUrl());
                // The callback covers later thumbnail loads by the prepare view, while the next
                // call loads the thumb at once.
                prepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                    @Override
                    public void onLoadThumb(ImageView thumb, String thumbURL) {
                        ImgLoadUtil.loadHorizontalPlaceholder(mContext, thumbURL, thumb);
                    }
                });
                ImgLoadUtil.loadHorizontalPlaceholder(mContext, post.getImgUrl(), imageView);
                setViewVisibility(cardVideo, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
                setViewVisibility(nineGridView, View.GONE, 0);
            } else if (post.getPostImgLists() != null && !post.getPostImgLists().isEmpty()) {
                // 显示图片
                List<ImageInfo> imageInfo = new ArrayList<>();
                for (int i = 0; i < post.getPostImgLists().size(); i++) {
                    ImageInfo info = new ImageInfo();
                    info.thumbnailUrl = post.getPostImgLists().get(i);
                    imageInfo.add(info);
                }
                NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext, imageInfo);
                nineGridView.setAdapter(adapter);
                setViewVisibility(cardVideo, View.GONE, 0);
                setViewVisibility(nineGridView, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
            } else {
                // 都不显示
                setViewVisibility(nineGridView, View.GONE, 0);
                setViewVisibility(cardVideo, View.GONE, 0);
            }

            helper.getView(R.id.tv_colloction_title).setOnClickListener(v -> openTopicDetail(post, v));
        }

        // 处理视频
        if (item instanceof ObriBexList) {
            ObriBexList video = (ObriBexList) item;
            ImageView ivThumb = helper.getView(R.id.iv_thumb);
            ViewGroup.LayoutParams params = ivThumb.getLayoutParams();
            int width = video.getWidth();
            int high = video.getHigh();
            // Keeps the source aspect ratio: 720 wide by 1280 high with itemWidth 489 gives 1280 /
            // 720 * 489 ≈ 869 px.
            if (width > 0 && high > 0) {
                params.height = (int) (high * 1f / width * itemWidth);
            } else {
                // Without valid dimensions the thumbnail falls back to a fixed dp_217 height.
                params.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
            }
            ivThumb.setLayoutParams(params);

            helper.setText(R.id.tv_title, video.getTitle());
            helper.setText(R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.parseInt(video.getLikeCount())));
            helper.setText(R.id.tv_browse_num, NumberFormat.formatCount(StringParser.parseInt(video.getPageViews())));
            
            int defaultImage = randomDefaultImage();
            ImgLoadUtil.loadResizedWithPlaceholder(mContext, video.getCoverPicture(), ivThumb, defaultImage, itemWidth, params.height);
            // The adapter position is passed so that the detail screen receives where the tap
            // happened in this list.
            ivThumb.setOnClickListener(v -> openVideoDetail(video, position, v));
        }
    }

    /**
     * 设置View的可见性和上边距
     */
    private void setViewVisibility(View view, int visibility, int topMargin) {
        // The visibility is applied before the cast, so a view whose params are not LinearLayout
        // params still changes visibility and only the margin is skipped.
        view.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开新闻详情
     */
    private void openNewsDetail(CollectionNewsList news, View v) {
        // Opens the news detail with the news id, a true NEWS_TYPE flag and IS_REVIEW set to "2".
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", news.getId())
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(mContext);
    }

    /**
     * 打开话题详情
     */
    private void openTopicDetail(CommunityPostList topic, View v) {
        ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                .withString("topicId", topic.getId())
                .navigation(mContext);
    }

    /**
     * 打开视频详情
     */
    private void openVideoDetail(ObriBexList video, int position, View v) {
        // Every value goes into a string map passed as one serializable extra, including this
        // adapter's paging state and the tapped position.
        HashMap<String, String> params = new HashMap<>();
        params.put("frome", "2");
        params.put("authorId", video.getUserId());
        params.put("type", "3");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("isEnableLoadMore", "true");
        params.put("isReset", "false");
        params.put("position", position + "");
        ARouter.getInstance().build("/INFORMATION/UserVedioDetail")
                .withSerializable("params", params)
                .navigation(mContext);
    }

}
