/*
 * Binds ObriBex items into a two-column grid of cover thumbnails. Each thumbnail's height follows
 * the video's aspect ratio at a column width computed once in the constructor. The cover is then
 * loaded at that size with a randomly chosen placeholder, next to the title and the formatted like
 * and view counts.
 */
package com.bm.live2.micro_video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.micro_video.bean.ObriBex;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Random;

/**
 * 微视首页
 */
public class ObriBexHomeAapter extends BaseQuickAdapter<ObriBex, BaseViewHolder> {

    private final int[] drawables = {R.drawable.j_9, R.drawable.j_y, R.drawable.j_8, R.drawable.j_p, R.drawable.j_u};
    private int columnWidth;

    public ObriBexHomeAapter(@Nullable List<ObriBex> data, Context context) {
        super(R.layout.h_yq, data);

        // Half the screen width minus the dp_6 margin: a 1080 px screen with dp_6 at 18 px gives
        // 540 - 18 = 522 px.
        columnWidth = (int) (ScreenUtils.getScreenWidth(context) * 1f / 2f - context.getResources().getDimension(R.dimen.dp_6));

    }


    /**
     * Picks one of the five placeholder drawables at random on each bind; the baselib drawable is
     * returned only if picking throws.
     */
    private int randomDrawable() {
        try {
            Random random = new Random();
            int nextInt = random.nextInt(drawables.length);
            return drawables[nextInt];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return com.bm.live2.baselib.R.drawable.j_8;
    }


    @Override
    protected void convert(BaseViewHolder helper, ObriBex item, int position) {

        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams params = ivThumb.getLayoutParams();

        int width = item.getWidth();
        int high = item.getHigh();
        // The height keeps the video's aspect ratio at column width: 720x1280 at 522 px wide gives
        // 1280 / 720 * 522 = 928 px. A missing or non-positive size uses the fixed dp_217 height.
        if (width > 0 && high > 0) {
            params.height = (int) (1f * high / width * columnWidth);
        } else {
            params.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
        }

        ivThumb.setLayoutParams(params);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.parseInt(item.getLikeCount())));
        helper.setText(R.id.tv_browse_num, NumberFormat.formatCount(StringParser.parseInt(item.getPageViews())));
        ImgLoadUtil.loadResizedWithPlaceholder(mContext, item.getCoverPicture(), ivThumb, randomDrawable(), columnWidth, params.height);
    }
}
