/*
 * A skinnable variant of the bottom tab adapter, without animation. The constructor resolves the
 * icon sizes once. getView sizes each icon by position and loads the tab's normal drawable through
 * the skin library. setSelected swaps it for the selected or normal drawable.
 */
package com.bm.live.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live.R;
import com.bm.live.xmsport.entity.MainTab;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.TabAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 首页底部菜单 adapter
 */
public class MainTabAdapterNews extends TabAdapter<MainTab> {

    private Context mContext;
    /**
     * Pixel sizes read from dimension resources in the constructor; the int cast truncates any
     * fraction.
     */
    private final int dp30,dp44,dp16;
    public MainTabAdapterNews(Context context){
        super();
        // Drawables are resolved against this context, while layouts are inflated with the
        // application context.
        this.mContext = context;
        dp30 = (int) AppUtils.getDimension2(R.dimen.dp_30);
        dp44 = (int) AppUtils.getDimension2(R.dimen.dp_44);
        dp16 = (int) AppUtils.getDimension2(R.dimen.dp_16);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.l, parent, false);
        if (view != null) {
            ImageView iconImageView = view.findViewById(R.id.iv_item_bot_icon);
            TextView titleTextView =view.findViewById(R.id.tv_item_bot_title);
            MainTab tab = getItem(position);
            if (tab != null) {
                try {
                    // The cast assumes the icon sits in a FrameLayout. If it fails, the catch
                    // below leaves the icon and title unset.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iconImageView.getLayoutParams();
                    // The middle tab (index 2) gets a 44dp icon with no margin. The others get
                    // 30dp with a 16dp top margin, which lines their icons up lower than the
                    // larger centre icon.
                    if (position == 2){
                        params.width = params.height = dp44;
                        params.setMargins(0,0,0,0);
                    }
                    else{
                        params.width = params.height = dp30;
                        params.setMargins(0,dp16,0,0);
                    }
                    iconImageView.setLayoutParams(params);
                    // Goes through SkinCompatResources so that the drawable of the current skin is
                    // used.
                    iconImageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, tab.getNormalImageRes()));
                    titleTextView.setText(tab.getName());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return view;
    }


    @Override
    public void setReselected(View convertView, boolean isReselect, int index) {
        // Reselecting simply reapplies the selected or normal drawable.
        setSelected(convertView,isReselect,index);
    }

    @Override
    public void setSelected(View convertView, boolean isSelected, int index) {
        if (convertView != null) {
            ImageView iconImageView = convertView.findViewById(R.id.iv_item_bot_icon);
            TextView titleTextView = convertView.findViewById(R.id.tv_item_bot_title);
            titleTextView.setSelected(isSelected);

            MainTab tab = getItem(index);
            if (tab != null) {
                if (isSelected) {
                    iconImageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, tab.getSelectImageRes()));
                }
                else {
                    iconImageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, tab.getNormalImageRes()));
                }
            }
        }
    }
}
