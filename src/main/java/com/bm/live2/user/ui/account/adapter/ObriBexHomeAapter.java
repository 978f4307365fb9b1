/*
 * Lays out video cards whose thumbnail height follows the source aspect ratio and whose cover
 * loads with a randomly chosen placeholder. The like and view counts are parsed from strings and
 * shown in a compact count format.
 */
package com.bm.live2.user.ui.account.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.user.entity.ObriBexList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Random;

public class ObriBexHomeAapter extends BaseQuickAdapter<ObriBexList, BaseViewHolder> {

    /**
     * Read only by randomDefaultImage.
     */
    private int[] defaultImages;
    private int itemWidth;

    /**
     * 随机获取默认图片
     * @return 默认图片资源ID
     */
    private int randomDefaultImage() {
        // When the pick throws, for example on an empty or unset array, the base j_8 drawable is
        // returned.
        try {
            Random random = new Random();
            int index = random.nextInt(defaultImages.length);
            return defaultImages[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.drawable.j_8;
    }

    @Override
    protected void convert(BaseViewHolder helper, ObriBexList item, int position) {

        ImageView ivThumb = helper.getView(com.bm.live2.user.R.id.iv_thumb);
        ViewGroup.LayoutParams params = ivThumb.getLayoutParams();
        int width = item.getWidth();
        int high = item.getHigh();
        // Unlike the same check in CollectionAdapter, this one also requires itemWidth above zero,
        // and a width of 0 falls back to the fixed dp_217 height.
        if(width>0&&high>0&&itemWidth>0){
            params.height = (int) (high*1f/width*itemWidth);
        }else {
            params.height = (int) helper.itemView.getResources().getDimension(com.bm.live2.user.R.dimen.dp_217);
        }
        ivThumb.setLayoutParams(params);

        helper.setText(com.bm.live2.user.R.id.tv_title, item.getTitle());
        helper.setText(com.bm.live2.user.R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.parseInt(item.getLikeCount())));
        helper.setText(com.bm.live2.user.R.id.tv_browse_num, NumberFormat.formatCount(StringParser.parseInt(item.getPageViews())));
        
        int defaultImage = randomDefaultImage();
        ImgLoadUtil.loadResizedWithPlaceholder(mContext, item.getCoverPicture(), ivThumb, defaultImage, itemWidth, params.height);
    }

    /**
     * Passes layout id 0 to the base adapter, so a layout must come from elsewhere before rows can
     * be created.
     */
    protected ObriBexHomeAapter() {
        super(0);
    }

}
