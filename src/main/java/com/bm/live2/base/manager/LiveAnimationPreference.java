/*
 * Shows a popup of live-room animation toggles and stores each toggle per user in shared
 * preferences. buildPreferences rebuilds the list from stored values and
 * LiveAnimationPrefenceAdapter displays it. A click flips an item, saves it at once and notifies
 * the listener. The static isPreferenceShown and savePreference use the same key, the id's spKey
 * plus the user's uid or "default", so other code can query a toggle without the popup.
 */
package com.bm.live2.base.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.AnimationPreference;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveAnimationPreference {
    private Context context;
    private PopupWindow popupWindow;
    private ViewGroup container;
    private RecyclerView recyclerView;
    private LiveAnimationPrefenceAdapter adapter;
    private OnPreferenceChangeListener listener;
    /**
     * Chooses the third row in buildPreferences; it is set before initViews in the constructor
     * because the first list is built there.
     */
    private boolean tourist; // 是否游客

    public LiveAnimationPreference(Context context, boolean isTourist) {
        this.context = context;
        this.tourist = isTourist;
        // initViews must run before bindItemClick, which attaches to the adapter created there.
        initViews();
        bindItemClick();
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter.getData()!=null && adapter.getData().size()>position){
                    AnimationPreference item = (AnimationPreference) adapter.getData().get(position);
                    if(item!=null){
                        // The in-memory item is flipped first and the stored value is written from
                        // it, so the list and storage agree without a rebuild.
                        item.setShow(!item.isShow()); // 单点更新默认偏好
                        savePreference(item.getId(),item.isShow()); // 单点更新SP
                        adapter.notifyDataSetChanged();
                        if(listener!=null){
                            listener.onChange();
                        }
                    }
                }
            }
        });
    }

    private List<AnimationPreference> buildPreferences() {
        List<AnimationPreference> dataList = new ArrayList<>();
        // Always three rows, the last one's id depending on whether the viewer is a tourist; each
        // row starts from its stored value, or true if none is stored.
        AnimationPreference item = new AnimationPreference();
        item.setId("ID_show_enter_room_animation");
        item.setShow(isPreferenceShown(item.getId()));
        item.setName("屏蔽贵族特效");
        dataList.add(item);
        item = new AnimationPreference();
        item.setId("ID_show_gift_animation");
        item.setShow(isPreferenceShown(item.getId()));
        item.setName("屏蔽礼物特效");
        dataList.add(item);
        if(!tourist){
            item = new AnimationPreference();
            item.setId("ID_SHOW_ENTER_MSG");
            item.setShow(isPreferenceShown(item.getId()));
            item.setName("屏蔽入场消息");
            dataList.add(item);
        }else{
            item = new AnimationPreference();
            item.setId("ID_SHOW_TOURIST_ENTER_MSG");
            item.setShow(isPreferenceShown(item.getId()));
            item.setName("屏蔽游客入场消息");
            dataList.add(item);
        }

        return dataList;
    }

    private static String getUserKey(){
        // Falls back to "default" when nobody is logged in or the user has no uid, so all such
        // sessions share one set of toggles; a uid of 123 gives the suffix "123".
        String userKey="default";
        if(LoginManager.isLogin()){
            UserInfo userInfo = LoginManager.getUserInfo();
            if(userInfo!=null && userInfo.getUid()!=null){
                userKey=userInfo.getUid()+"";
            }
        }
        return userKey;
    }

    private void initViews() {
        popupWindow=new PopupWindow(context);
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.b_0, null);
        recyclerView = (RecyclerView) container.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveAnimationPrefenceAdapter(buildPreferences());

        recyclerView.setAdapter(adapter);
        popupWindow.setContentView(container);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside close the popup;
        // not being focusable leaves key input with the window underneath.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public static boolean isPreferenceShown(String id) {
        // Absent keys read as true, so a toggle counts as on until the user turns it off for that
        // account.
        return SpUtil.getBooleanOrDefault(DefaultV.spKey(id)+getUserKey(),true);
    }

    /** Whether the toggle id is on for the current user (on unless switched off). */
    public static boolean isEnabled(String id) {
        return isPreferenceShown(id);
    }

    private int toMeasureSpec(int l) {
        // WRAP_CONTENT becomes an UNSPECIFIED spec so the content measures at its natural size;
        // any other value is treated as an exact pixel size.
        int wrapSpec = l == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(l), wrapSpec);
    }

    public static void savePreference(String id, boolean isShow) {
        SpUtil.putBoolean(DefaultV.spKey(id)+getUserKey(),isShow);
    }

    public void hidePopup(){
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    public boolean hasHiddenPreference(){
        List<AnimationPreference> dataSet;
        // Uses the shown list when there is one and otherwise builds a fresh list from storage;
        // returns true as soon as any toggle is off.
        if(adapter==null || adapter.getData()==null || adapter.getData().isEmpty()){
            dataSet = buildPreferences();
        }else{
            dataSet=adapter.getData();
        }
        for(AnimationPreference item:dataSet){
            if(item!=null && !item.isShow()){
                return true;
            }
        }
        return false;
    }

    public void setTourist(boolean tourist){
        // Affects only later rebuilds, such as the refresh that each show performs.
        this.tourist=tourist;
    }

    public void show(View anndorView){
        if(anndorView==null) return;
        // The popup is dismissed and refilled from storage before reuse, so values saved elsewhere
        // appear; refreshList also fires the listener.
        hidePopup();
        refreshList();

        // The content is measured by hand because the popup is not laid out yet, and its size is
        // needed for the offsets below.
        container.measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
        int totalHeight = popupWindow.getContentView().getMeasuredHeight();
        int totalWidth = popupWindow.getContentView().getMeasuredWidth();
        int bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_15);

        // Centres the popup on the anchor: a 300px popup over a 100px anchor gives xoff -100.
        int xoff = (totalWidth - anndorView.getWidth()) * -1 / 2;
        // A drop-down starts below the anchor. Moving it up by the popup and anchor heights, less
        // the margin, puts the popup's bottom that margin below the anchor's top; heights 200 and
        // 40 with a 15px margin give yoff -225.
        int yoff = (totalHeight + anndorView.getHeight() - bottomMargin) * -1;
        PopupWindowCompat.showAsDropDown(popupWindow, anndorView, xoff, yoff, Gravity.BOTTOM);
    }

    public void refreshList() {
        // Replaces the list with one rebuilt from storage and notifies the listener even when
        // nothing changed.
        if(adapter!=null){
            adapter.setNewData(buildPreferences());
            adapter.notifyDataSetChanged();
            if(listener!=null){
                listener.onChange();
            }
        }
    }

    public void setListener(OnPreferenceChangeListener listener) {
        this.listener = listener;
    }

    public interface  OnPreferenceChangeListener{
        void  onChange();
    }

}
