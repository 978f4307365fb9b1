/*
 * Binds anchor rows with an avatar, a nickname, a notice line and an entry button whose label
 * depends on the type string. setType only changes how later binds label the button. Rows already
 * on screen keep their label until they are rebound.
 */
package com.bm.live2.main.anchor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorSelectAdapter extends BaseQuickAdapter<AnchorInfo2, BaseViewHolder> {

    protected String type;

    public AnchorSelectAdapter(@Nullable List<AnchorInfo2> data, String type) {
        super(R.layout.z_j, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        if (item == null) return;
        // Only the value "3" gives "回放". Any other value, including null, gives "进入", because
        // equals is called on the literal.
        if ("3".equals(type)){
            helper.setText(R.id.tv_enter,"回放");
        }else {
            helper.setText(R.id.tv_enter,"进入");
        }
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor));
        helper.setText(R.id.tv_name,item.getNickname());
        // An empty or null system description is replaced by the text "暂无公告".
        helper.setText(R.id.tv_desc,TextUtils.isEmpty(item.getSystemDesc())?"暂无公告":item.getSystemDesc());
    }

    public void setType(String type) {
        this.type = type;
    }
}
