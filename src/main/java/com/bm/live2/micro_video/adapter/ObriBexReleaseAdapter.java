/*
 * Binds ObriBex items into release thumbnails showing the like count, the cover with a random
 * placeholder and a marker whose visibility follows the deleted flag. Landscape videos get a short
 * fixed-height thumbnail over a blurred copy of the cover.
 */
package com.bm.live2.micro_video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.information.R;
import com.bm.live2.micro_video.bean.ObriBex;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Random;

/**
 * 微视
 */
public class ObriBexReleaseAdapter extends BaseQuickAdapter<ObriBex, BaseViewHolder> {

    private final int[] drawables = {R.drawable.j_9, R.drawable.j_y, R.drawable.j_8, R.drawable.j_p, R.drawable.j_u};

    public ObriBexReleaseAdapter(@Nullable List<ObriBex> data) {
        super(R.layout.h_yz, data);
    }

    /**
     * Same random placeholder choice as the home grid adapter: one of five drawables on each bind.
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

        helper.setText(R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.parseInt(item.getLikeCount())));

        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams params = ivThumb.getLayoutParams();

        // Landscape means strictly wider than tall. A square video is treated as portrait and gets
        // height -1, which is ViewGroup.LayoutParams.MATCH_PARENT.
        boolean transverse = item.getWidth() > item.getHigh();
        if (transverse) {
            params.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_82);
        } else {
            params.height = -1;
        }
        ivThumb.setLayoutParams(params);
        String coverPicture = item.getCoverPicture();
        ImgLoadUtil.loadWithPlaceholder(mContext, coverPicture, ivThumb, randomDrawable());

        helper.setGone(R.id.iv_danmage, item.isDeleted());

        // Only landscape covers load the blurred background, which uses the same cover URL with a
        // blur value of 20.
        if (transverse) {
            ImageView ivBlur = helper.getView(R.id.iv_blur);
            ImgLoadUtil.loadBlurred(mContext, coverPicture,ivBlur,20);
        }
    }

}
