/*
 * Builds and updates the bottom menu tabs of the home screen from MainTab items. getView inflates
 * one of two layouts, depending on whether the Ecup skin is selected, and fills in the normal icon
 * and the title. setSelected and setReselected then swap the icon between its normal and selected
 * images and play a scale animation. From the second selection onward, a tab with a GIF plays it
 * once, using GIF drawables cached per resource id by getDrawable.
 */
package com.bm.live.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live.R;
import com.bm.live.xmsport.entity.MainTab;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.TabAdapter;
import com.bm.live2.manager.EcupSkinManager;
import com.bm.live2.utils.DpUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 首页底部菜单 adapter
 */
public class MainTabAdapter extends TabAdapter<MainTab> {

    /**
     * Static, so it is shared by every adapter instance. Weak references let unused GIFs be
     * collected, and a cleared entry is simply decoded again.
     */
    private static Map<Integer, WeakReference<GifDrawable>> map = new HashMap<Integer, WeakReference<GifDrawable>>();

    /**
     * Starts false, so the first selection (usually the initial tab) shows only the static
     * selected image. Every later selection may play the GIF.
     */
    private boolean showAnim = false;
    /**
     * Returns the cached drawable if it is still alive, otherwise decodes the resource and caches
     * it. If decoding throws, nothing is cached and null is returned.
     */
    private GifDrawable getDrawable(Context context, int res){
        GifDrawable db = null;
        WeakReference<GifDrawable> weakReference = map.get(res);
        if (weakReference != null && weakReference.get()!=null){
            return weakReference.get();
        }
        try {
            db = new GifDrawable(context.getResources(),res);
            map.put(res,new WeakReference<>(db));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }


    private void showAnimationImageView(GifImageView imgageView) {
        Animation animation = AnimationUtils.loadAnimation(AppUtils.getAppContext(), R.anim.anim_tab_scale);
        imgageView.startAnimation(animation);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The Ecup skin uses layout s and the default uses layout b, and each call inflates a
        // fresh view rather than reusing convertView.
        View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(EcupSkinManager.getInstance().isEcupSkinSelected() ? R.layout.s :  R.layout.b, parent, false);
        if (view != null) {
            ImageView iconImageView = view.findViewById(R.id.iv_item_bot_icon);
            TextView titleTextView =view.findViewById(R.id.tv_item_bot_title);
            MainTab tab = getItem(position);
            if (tab != null) {
                try {
                    iconImageView.setBackgroundResource(tab.getNormalImageRes());
                    titleTextView.setText(tab.getName());
                    if (EcupSkinManager.getInstance().isEcupSkinSelected()){
                        ViewGroup.LayoutParams params = iconImageView.getLayoutParams();
                        // Under the Ecup skin the tab titled "直播" gets a 60dp icon and every other
                        // tab gets 30dp. The params are changed in place, not set again.
                        if ("直播".equals(tab.getName())){
                            params.height = DpUtil.dp2px(60.0F);
                            params.width = DpUtil.dp2px(60.0F);
                        }
                        else {
                            params.height = DpUtil.dp2px(30.0F);
                            params.width = DpUtil.dp2px(30.0F);
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return view;
    }


    @Override
    public void setReselected(View convertView, boolean isReselect, int index) {
        // A reselect goes through the same path as a select, so the animation and the GIF play
        // again.
        setSelected(convertView,isReselect,index);
    }

    @Override
    public void setSelected(View convertView, boolean isSelected, int index) {
        if (convertView != null) {
            GifImageView iconImageView = convertView.findViewById(R.id.iv_item_bot_icon);
            TextView titleTextView = convertView.findViewById(R.id.tv_item_bot_title);
            titleTextView.setSelected(isSelected);

            MainTab tab = getItem(index);
            if (tab != null) {
                if (isSelected) {
                    showAnimationImageView(iconImageView);
                    iconImageView.setBackgroundResource(tab.getSelectImageRes());
                    // The check comes before showAnim is set at 113, which is why the first
                    // selection skips the GIF. A value of -1 means the tab has no GIF.
                    if (showAnim && tab.getSelectGifRes()!=-1){
                        GifDrawable db = getDrawable(convertView.getContext(),tab.getSelectGifRes());
                        if (db!=null){
                            // The cached instance may have played before, so reset rewinds it and
                            // a loop count of 1 makes it play once and stop.
                            db.reset();
                            db.setLoopCount(1);
                            iconImageView.setBackground(db);
                        }
                    }
                    showAnim = true;
                } else {
                    iconImageView.setBackgroundResource(tab.getNormalImageRes());
                }
            }
        }
    }
}
