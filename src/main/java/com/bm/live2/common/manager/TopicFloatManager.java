/*
 * Shows a draggable floating bubble for a topic chat conversation inside the current activity,
 * driven by LiveEventBus events. A show event stores the conversation, hides the chat room
 * fragment and, if no float tagged "topic_float" is showing, builds one with EasyFloat whose
 * inflated layout is bound by setupFloatView. While the float is dragged it is made invisible and
 * a separate dock icon, added to the activity's content view, follows the finger; when the drag
 * ends the float is made visible again and docked to one side, with margins, padding and
 * background mirrored for that side. Tapping the title or avatar opens the chat fragment and
 * dismisses the float, and the close button dismisses it and removes the fragment. dockedOnRight
 * is shared between the docking methods and refreshSkin so that a skin change reloads the
 * background for the current side.
 */
package com.bm.live2.common.manager;

import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public class TopicFloatManager implements LifecycleObserver {

    private final AppCompatActivity activity;
    /**
     * Stays null until EasyFloat inflates the layout and setupFloatView runs, which is why
     * refreshSkin checks it before use.
     */
    private View floatView;
    private TopicChatConversation conversation;
    private ImageView userHeaderView;
    /**
     * Width and height of the dock icon; drag() also uses half of it to centre the icon on the
     * touch point.
     */
    final int iconSize = (int) AppUtils.getDimension2(R.dimen.dp_72);
    private final TopicChatRoomManager chatRoomManager;
    /**
     * Starts true because the float first appears at the END edge and setupFloatView docks it
     * right; refreshSkin reads it to pick the background for the current side.
     */
    private boolean dockedOnRight = true;
    ImageView dockIcon;
    private ImageView closeView;

    /**
     * initDockIcon runs before the event observers are registered, because drag handling and skin
     * refreshes touch dockIcon without a null check; the observers are bound to the activity, so
     * LiveEventBus stops delivering to them when it is destroyed.
     */
    public TopicFloatManager(AppCompatActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
        chatRoomManager = new TopicChatRoomManager(activity);
        initDockIcon();
        LiveEventBus.get("topic_float_show_event", TopicChatConversation.class).observe(activity, conversation -> showFloat(activity, conversation));
        LiveEventBus.get("topic_float_hide_event").observe(activity, TopicFloatManager::onHideEvent);
        LiveEventBus.get("topic_float_dismiss_event").observe(activity, TopicFloatManager::onDismissEvent);
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(activity, this::onSkinChange);
    }

    /**
     * Left dock uses the smaller margin on the avatar and the larger right padding on the close
     * button; moveToRight swaps the two values.
     */
    final void moveToLeft() {
        dockedOnRight = false;
        final int dimension = AppUtils.getDimensionOffset(R.dimen.dp_12);
        ((ViewGroup.MarginLayoutParams) userHeaderView
                .getLayoutParams()).leftMargin = dimension;
        closeView.setPadding(0, 0, AppUtils.getDimensionOffset(R.dimen.dp_22), 0);
        floatView.setVisibility(View.VISIBLE);
        dockIcon.setVisibility(View.INVISIBLE);
        floatView.setBackground(SkinCompatResources.getDrawable(activity,
                R.drawable.h_9y));
        // The margin is written directly into the existing layout params, so a layout pass must be
        // requested for it to take effect.
        userHeaderView.requestLayout();
    }

    /**
     * Mirror of moveToLeft for the right edge, also called once from setupFloatView to match the
     * initial END gravity.
     */
    final void moveToRight() {
        dockedOnRight = true;
        final int dimension = AppUtils.getDimensionOffset(R.dimen.dp_22);
        ((ViewGroup.MarginLayoutParams) userHeaderView
                .getLayoutParams()).leftMargin = dimension;
        closeView.setPadding(0, 0, AppUtils.getDimensionOffset(R.dimen.dp_12), 0);
        dockIcon.setVisibility(View.INVISIBLE);
        floatView.setVisibility(View.VISIBLE);
        floatView.setBackground(SkinCompatResources.getDrawable(activity,
                R.drawable.h_9u));
        userHeaderView.requestLayout();
    }

    /**
     * The icon is added to the activity's content view at its origin and kept invisible; drag()
     * positions it purely through translation, so it must stay unmoved by its parent's layout for
     * those offsets to line up with screen coordinates.
     */
    private void initDockIcon() {
        dockIcon = new ImageView(activity);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(iconSize, iconSize);
        dockIcon.setLayoutParams(layoutParams);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(dockIcon);
        int padding = (int) AppUtils.getDimension2(R.dimen.dp_20);
        dockIcon.setPadding(padding, padding, padding, padding);
        dockIcon.setBackground(SkinCompatResources.getDrawable(activity,
                R.drawable.h_9g));
        dockIcon.setImageDrawable(SkinCompatResources.getDrawable(activity, R.drawable.h_np));
        dockIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Dismisses every EasyFloat window, not only the one tagged "topic_float".
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        EasyFloat.dismissAll();
    }

    /**
     * Called by EasyFloat after inflating the float layout; it needs conversation to be set, which
     * showFloat does before building the float.
     */
    private void setupFloatView(View view) {
        floatView = view;
        closeView = view.findViewById(R.id.ivClose);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        userHeaderView = view.findViewById(R.id.ivUserHeader);
        ImgLoadUtil.loadInfoBallPlaceholder(activity, conversation.cover, userHeaderView);
        // The dock icon gets the same cover so that it looks like the bubble while it stands in
        // for it during a drag.
        ImgLoadUtil.loadInfoBallPlaceholder(activity, conversation.cover, dockIcon);
        tvTitle.setText(conversation.name);
        closeView.setOnClickListener(this::onCloseClick);
        tvTitle.setOnClickListener(this::onTitleClick);
        userHeaderView.setOnClickListener(this::onHeaderClick);
        moveToRight();
    }


    /**
     * Closing both dismisses the float and removes the chat fragment, whereas the title and avatar
     * taps keep the fragment and show it.
     */
    private void onCloseClick(View view) {
        EasyFloat.dismiss("topic_float");
        chatRoomManager.removeFragment();
    }

    private void onTitleClick(View view) {
        chatRoomManager.showFragment();
        EasyFloat.dismiss("topic_float");
    }

    private void onHeaderClick(View view) {
        chatRoomManager.showFragment();
        EasyFloat.dismiss("topic_float");
    }

    /**
     * The conversation field is replaced on every show event, but the float's views are bound only
     * when it is first created.
     */
    private void showFloat(AppCompatActivity activity, TopicChatConversation conversation) {
        this.conversation = conversation;

        // Runs even when the float is already showing, so a repeated show event still hides the
        // fragment.
        chatRoomManager.hideFragment();
        // If the float already exists nothing is rebuilt, so its title and cover keep the values
        // from the conversation it was created with.
        if (!EasyFloat.isShow("topic_float")) {
            // The border keeps dragging between the top offset and the screen height minus the
            // bottom offset; RESULT_HORIZONTAL together with dragEnd decides which edge the float
            // finally docks to.
            EasyFloat.with(activity)

                    .setLayout(R.layout.h_us, this::setupFloatView)

                    .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setDragEnable(true)
                    .setTag("topic_float")
                    .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)

                    .setBorder(0, AppUtils.getDimensionOffset(R.dimen.dp_35),
                            ScreenUtils.getScreenWidth(activity),
                            ScreenUtils.getScreenHeight(activity) - AppUtils.getDimensionOffset(R.dimen.dp_50))
                    .registerCallbacks(new OnFloatCallbacks() {

                        // Each move event swaps the float for the dock icon (only on the first
                        // event, see showDockIcon) and centres the icon on the raw touch position.
                        @Override
                        public void drag(@NonNull View view, @NonNull MotionEvent event) {
                            showDockIcon();
                            // Example: with an iconSize of 144 px the offset is 72, so a touch at
                            // rawX 500 gives translationX 428, placing the icon's centre under the
                            // finger.
                            final float offset = iconSize / 2f;
                            dockIcon.setTranslationX(event.getRawX() - offset);
                            dockIcon.setTranslationY(event.getRawY() - offset);
                        }

                        // A value above 10 docks to the right and anything else to the left; both
                        // paths make the float visible again and hide the dock icon.
                        @Override
                        public void dragEnd(@NonNull View view, boolean first, int halfScreenWidth) {
                            Log.e("topic", "dragEnd: " + halfScreenWidth);
                            if (halfScreenWidth > 10) {
                                moveToRight();
                            } else {
                                moveToLeft();
                            }
                        }

                        @Override
                        public void show(@NonNull View view) {

                        }

                        @Override
                        public void createdResult(boolean dragEnable, @Nullable String viewStateTag, @Nullable View view) {

                        }

                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void touchEvent(@NonNull View view, @NonNull MotionEvent event) {

                        }

                        @Override
                        public void hide(@NonNull View view) {

                        }
                    })
                    .show();
        }
    }


    /**
     * Static and ignores the payload; it only hides the float, so it can be shown again by tag
     * later.
     */
    private static void onHideEvent(Object o) {
        EasyFloat.hide("topic_float");
    }

    private static void onDismissEvent(Object o) {
        EasyFloat.dismiss("topic_float", true);
    }

    private void onSkinChange(String skinName) {
        refreshSkin();
    }

    /**
     * The dock icon background is reloaded even before any float exists; the float background
     * follows dockedOnRight so the side-specific drawable stays correct.
     */
    private void refreshSkin() {
        dockIcon.setBackground(SkinCompatResources.getDrawable(activity,
                R.drawable.h_9g));
        if (floatView == null) return;
        if (dockedOnRight) {
            floatView.setBackground(SkinCompatResources.getDrawable(activity,
                    R.drawable.h_9u));
        } else {
            floatView.setBackground(SkinCompatResources.getDrawable(activity,
                    R.drawable.h_9y));
        }
    }

    /**
     * Only acts while the float is visible, so the many move events of a single drag toggle
     * visibility once.
     */
    final void showDockIcon() {
        if (floatView.getVisibility() == View.VISIBLE) {
            floatView.setVisibility(View.INVISIBLE);
            dockIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry points that let other components drive any live manager through the event bus
     * without holding a reference to it.
     */
    public static class Controller {

        public static void postDismiss() {
            LiveEventBus.get("topic_float_dismiss_event")
                    .post(true);
        }

        public static void postShow(TopicChatConversation conversation) {
            LiveEventBus.get("topic_float_show_event").post(conversation);
        }
    }

    /**
     * Hides rather than dismisses, so the same float can come back through resumeFloat.
     */
    public void dismissFloat() {
        EasyFloat.hide("topic_float");
    }

    /**
     * Returns early when no conversation has ever been shown, because then there is no float with
     * this tag to bring back.
     */
    public void resumeFloat() {
        if (conversation == null) return;
        if (EasyFloat.isShow("topic_float")) {
            return;
        }
        EasyFloat.show("topic_float");
    }
}
