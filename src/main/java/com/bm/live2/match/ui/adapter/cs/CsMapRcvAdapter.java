/*
 * Binds one row per map with a map image, host (A) and away (B) win rates and win counts, the name
 * with its English name, and a ban/pick marker. The image comes from substring checks on the
 * Chinese map name, tried in order so the first match wins, with n_sa as the fallback. Each case
 * of the marker switch sets both markers' visibility, so recycled rows reset.
 */
package com.bm.live2.match.ui.adapter.cs;

import android.content.Context;
import android.widget.ImageView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.cs.CsMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class CsMapRcvAdapter extends BaseQuickAdapter<CsMap, BaseViewHolder> {

    private Context context;

    public CsMapRcvAdapter(Context context) {
        super(R.layout.f_y);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsMap item, int pos) {

        if(item == null){
            return;
        }

        ImageView iv = helper.getView(R.id.iv_item_img);

        // contains is called on getMapName with no null check, so each map must carry a non-null
        // name.
        if(item.getMapName().contains("殒命大厦")){
            iv.setImageResource(R.drawable.n_s3);
        }else if(item.getMapName().contains("炼狱小镇")){
            iv.setImageResource(R.drawable.n_sf);
        }else if(item.getMapName().contains("列车停放站")){
            iv.setImageResource(R.drawable.n_sd);
        }else if(item.getMapName().contains("荒漠迷城")){
            iv.setImageResource(R.drawable.n_sh);
        }else if(item.getMapName().contains("核子危机")){
            iv.setImageResource(R.drawable.n_si);
        }else if(item.getMapName().contains("炙热沙城")){
            iv.setImageResource(R.drawable.n_ss);
        }else if(item.getMapName().contains("死亡游乐园")){
            iv.setImageResource(R.drawable.n_sj);
        }else if(item.getMapName().contains("远古遗迹")){
            iv.setImageResource(R.drawable.n_se);
        }else{
            iv.setImageResource(R.drawable.n_sa);
        }

        helper.setText(R.id.tvWRateA, item.getHostWinnerRate() + "%");
        helper.setText(R.id.tvWinCountA, item.getHostWinnerNum() + "场");

        helper.setText(R.id.tvWRateB, item.getAwayWinnerRate() + "%");
        helper.setText(R.id.tvWinCountB, item.getAwayWinnerNum() + "场");

        // A name "A" with English name "B" shows as "A(B )".
        helper.setText(R.id.tv_map_name, item.getMapName() + "(" + item.getMapEnName() + " )");

        // bpTeam 1 or 2 shows the marker only on the host or away side, with n_r6 when banPick is
        // 1 and n_rl otherwise. Value 3 shows n_r5 on the host side only, and any other value
        // hides both markers.
        switch (item.getBpTeam()) {
            case 1:
                helper.setVisible(R.id.ivWinA, true);
                helper.setVisible(R.id.ivWinB, false);

                if(item.getBanPick() == 1){
                    helper.setImageResource(R.id.ivWinA, R.drawable.n_r6);
                }else {
                    helper.setImageResource(R.id.ivWinA, R.drawable.n_rl);
                }
                break;

            case 2:
                helper.setVisible(R.id.ivWinA, false);
                helper.setVisible(R.id.ivWinB, true);

                if(item.getBanPick() == 1){
                    helper.setImageResource(R.id.ivWinB, R.drawable.n_r6);
                }else {
                    helper.setImageResource(R.id.ivWinB, R.drawable.n_rl);
                }
                break;

            case 3:
                helper.setVisible(R.id.ivWinA, true);
                helper.setVisible(R.id.ivWinB, false);
                helper.setImageResource(R.id.ivWinA, R.drawable.n_r5);
                break;

            default:
                helper.setVisible(R.id.ivWinA, false);
                helper.setVisible(R.id.ivWinB, false);
                break;
        }

    }
}
