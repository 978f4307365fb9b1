/*
 * Gathers static entry points that open other screens, share content, animate views and walk view
 * trees. Most routes go through ARouter paths or explicit class-name intents and begin with an
 * early return on a null context or empty id, so bad input opens nothing. Many public methods are
 * aliases that delegate to one core method per action: toLogin, toUserDetail, toMaterialDetail,
 * toExpertList, toMatchDetail, the navigateToDetail overloads, navigateToImagePreview, playVideo,
 * share and playLikeAnimation. A behavior change belongs in that core method. No state is held,
 * and every member is static.
 */
package com.bm.live2.information.ui.home.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.information.data.MaterialDetailParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen-to-screen navigation, share and small animation helpers of the news and community
 * screens (and of the material screens that reuse them). Screens of other areas are reached by
 * their ARouter path or class name, so this class does not depend on those areas compiling.
 */
public class NavigateToDetailUtil {

    /** Request code a list fragment uses when it opens a news detail and waits for its result. */
    public static final int REQUEST_NEWS_DETAIL = 1001;
    /** Request code of the tag detail screen; its result carries "ids" and "intent_param_position". */
    public static final int REQUEST_TAG_DETAIL = 1002;

    /**
     * ARouter paths in /group/name form; each must equal the path registered on its target
     * activity, or ARouter finds no route.
     */
    private static final String PATH_LOGIN = "/USER/LoginRegisterActivity";
    private static final String PATH_USER_HOME = "/USER/PersonalHomepageActivity";
    private static final String PATH_NEWS_TEXT = "/INFORMATION/NewsTextDetailActivity";
    private static final String PATH_NEWS_VIDEO = "/INFORMATION/InformationDetailActivity";
    private static final String PATH_GALLERY = "/INFORMATION/InformationGalleryActivity";
    private static final String PATH_MATERIAL_DETAIL = "/INFORMATION/MaterialDetailActivity";
    private static final String PATH_TAG_DETAIL = "/INFORMATION/TagSortDetailActivity";
    /**
     * These class names are resolved only when the intent is launched, so a renamed or moved class
     * shows up then and not at compile time.
     */
    private static final String CLASS_COLLECTION = "com.bm.live2.information.ui.community.view.CollectionActivity";
    private static final String CLASS_EXPERT_LIST = "com.bm.live2.material.view.ui.activity.MaterialExpertListActivity";
    /** User-home type of an expert (material author). */
    private static final int USER_TYPE_EXPERT = 3;

    // ---- login ----

    public static boolean isLogin() {
        // Every login check in this class ends here, so isLoggedIn, isCurrentUser and
        // canShowPublish all follow LoginManager.
        return LoginManager.isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void toLogin(Context context) {
        // The login aliases, the Activity overload of navigateToDetail and the guest branch of
        // navigateToCollection all funnel into this one call.
        RouterIntent.openLoginRegister(context);
    }

    public static void navigateToLogin(Context context) {
        toLogin(context);
    }

    public static void goLogin(Context context) {
        toLogin(context);
    }

    /** A guest who picks a report reason is sent to login instead of submitting. */
    public static void navigateToDetail(Activity activity) {
        toLogin(activity);
    }

    /** True when userId is the logged-in user's id. */
    public static boolean isCurrentUser(String userId) {
        // A guest or an empty id is never the current user, so isCurrentUser("") is false even
        // when logged in.
        if (!isLogin() || TextUtils.isEmpty(userId)) {
            return false;
        }
        // The ids are compared as strings, so the long overload first turns 42L into "42"; "042"
        // would not equal "42".
        return userId.equals(LoginManager.getUidString());
    }

    public static boolean isCurrentUser(long userId) {
        return isCurrentUser(String.valueOf(userId));
    }

    public static boolean isSelf(String userId) {
        return isCurrentUser(userId);
    }

    public static boolean isSelf(long userId) {
        return isCurrentUser(userId);
    }

    /** The publish button of the news list is offered to logged-in users only. */
    public static boolean canShowPublish() {
        return isLogin();
    }

    // ---- users and experts ----

    public static void toUserDetail(Context context, String userId, int type) {
        // No route is built for a null context or an empty id, so a missing author id makes the
        // tap do nothing.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        // type goes out as an int extra; toExpertDetail(context, id) supplies USER_TYPE_EXPERT
        // through this overload.
        ARouter.getInstance().build(PATH_USER_HOME)
                .withString("userId", userId)
                .withInt("type", type)
                .navigation(context);
    }

    public static void toUserDetail(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        // Unlike the three-argument overload this puts no type extra; the long overloads and the
        // toUserHome and openUserHome aliases all land here.
        ARouter.getInstance().build(PATH_USER_HOME)
                .withString("userId", userId)
                .navigation(context);
    }

    public static void toUserDetail(Context context, long userId) {
        toUserDetail(context, String.valueOf(userId));
    }

    public static void toUserHome(Context context, String userId) {
        toUserDetail(context, userId);
    }

    public static void toUserHome(Context context, long userId) {
        toUserDetail(context, String.valueOf(userId));
    }

    public static void openUserHome(Context context, String userId) {
        toUserDetail(context, userId);
    }

    public static void openUserHome(Context context, long userId) {
        toUserDetail(context, String.valueOf(userId));
    }

    public static void toExpertDetail(Context context, String userId, int type) {
        toUserDetail(context, userId, type);
    }

    public static void navigateToExpertDetail(Context context, String userId, int type) {
        toUserDetail(context, userId, type);
    }

    public static void toExpertDetail(Context context, String userId) {
        toUserDetail(context, userId, USER_TYPE_EXPERT);
    }

    // ---- material ----

    public static void toMaterialDetail(Activity activity, String id) {
        if (activity == null || TextUtils.isEmpty(id)) {
            return;
        }
        // The params object travels as a Serializable under the key "params", so the receiver must
        // read that key with the same type.
        ARouter.getInstance().build(PATH_MATERIAL_DETAIL)
                .withSerializable("params", new MaterialDetailParams(id))
                .navigation(activity);
    }

    public static void navigateToMaterialDetail(Activity activity, String id) {
        toMaterialDetail(activity, id);
    }

    /** Expert list (rankings) opened at the given tab. */
    public static void toExpertList(Activity activity, int tabIndex) {
        if (activity == null) {
            return;
        }
        // setClassName takes the package from the activity, so the class must be part of this app.
        Intent intent = new Intent().setClassName(activity, CLASS_EXPERT_LIST);
        intent.putExtra("tabIndex", tabIndex);
        activity.startActivity(intent);
    }

    public static void navigateToMaterialRank(Activity activity, int tabIndex) {
        toExpertList(activity, tabIndex);
    }

    /** Forward from the empty subscription list to the experts one can subscribe to. */
    public static void toMaterialPage(Activity activity, int tabIndex) {
        toExpertList(activity, tabIndex);
    }

    // ---- matches ----

    public static void toMatchDetail(Context context, int matchId, int sportId) {
        // Every toMatchDetail overload ends here; RouterIntent owns the actual route.
        RouterIntent.openMatchDetail(context, matchId, sportId);
    }

    public static void toMatchDetail(Context context, String matchId, int sportId) {
        // A null or non-numeric id becomes 0 through parseInt, e.g. "abc" gives 0, and the route
        // is still opened with match 0.
        toMatchDetail(context, parseInt(matchId), sportId);
    }

    public static void toMatchDetail(Context context, String matchId, String sportId) {
        toMatchDetail(context, parseInt(matchId), parseInt(sportId));
    }

    public static void toMatchDetail(Context context, long matchId, long sportId) {
        toMatchDetail(context, (int) matchId, (int) sportId);
    }

    // ---- news detail ----

    /**
     * Opens the video detail (mediaType 1) or the text detail of a news item. IS_REVIEW is the
     * review status of the author's own, not yet published, item ("" for a published one).
     */
    public static void navigateToDetail(Context context, String newsId, boolean isVideo, String reviewStatus) {
        // Nothing opens for a null context or an empty newsId.
        if (context == null || TextUtils.isEmpty(newsId)) {
            return;
        }
        // isVideo alone picks the route, and IS_REVIEW is never null: a null status is sent as "".
        ARouter.getInstance().build(isVideo ? PATH_NEWS_VIDEO : PATH_NEWS_TEXT)
                .withString("NEWS_ID", newsId)
                .withString("IS_REVIEW", reviewStatus == null ? "" : reviewStatus)
                .navigation(context);
    }

    public static void navigateToDetail(Context context, String newsId, boolean isVideo, int reviewStatus) {
        // An int status is sent as text, e.g. 2 becomes "2", so the receiver always gets IS_REVIEW
        // as a String extra.
        navigateToDetail(context, newsId, isVideo, String.valueOf(reviewStatus));
    }

    public static void navigateToDetail(Context context, String newsId, boolean isVideo) {
        navigateToDetail(context, newsId, isVideo, "");
    }

    /**
     * From a list whose video keeps playing: the detail continues at playPosition and the
     * fragment gets the result (request code REQUEST_NEWS_DETAIL).
     */
    public static void navigateToDetail(Fragment fragment, String newsId, boolean isVideo, long playPosition, int commentPosition) {
        // getActivity is null once the fragment is detached, so this guard stops a launch from a
        // fragment that has left its activity.
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(newsId)) {
            return;
        }
        Intent intent = new Intent();
        // Starting through the fragment with explicit class names sends the result to that
        // fragment's onActivityResult under REQUEST_NEWS_DETAIL.
        intent.setClassName(fragment.getActivity(), isVideo
                ? "com.bm.live2.information.ui.detail.NewsVideoDetailActivity"
                : "com.bm.live2.information.ui.detail.NewsTextDetailActivity");
        intent.putExtra("NEWS_ID", newsId);
        intent.putExtra("IS_REVIEW", "");
        // PLAY_POSITION is a long and COMMENT_POSITION an int, so the receiver must read them with
        // getLongExtra and getIntExtra to get the values back.
        intent.putExtra("PLAY_POSITION", playPosition);
        intent.putExtra("COMMENT_POSITION", commentPosition);
        try {
            // A missing target class is caught and logged, so the list stays where it is.
            fragment.startActivityForResult(intent, REQUEST_NEWS_DETAIL);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void toNewsDetail(Fragment fragment, String newsId, boolean isVideo, long playPosition, int commentPosition) {
        navigateToDetail(fragment, newsId, isVideo, playPosition, commentPosition);
    }

    public static void toNewsDetail(Context context, String newsId, boolean isVideo) {
        navigateToDetail(context, newsId, isVideo);
    }

    /** Tag detail screen: its result carries "ids" and "intent_param_position" back. */
    public static void navigateToTagDetail(Activity activity, ArrayList<String> ids, int pageType, int position) {
        if (activity == null) {
            return;
        }
        // Passing the activity with a request code makes ARouter start the screen for a result,
        // which returns to this activity's onActivityResult under REQUEST_TAG_DETAIL.
        ARouter.getInstance().build(PATH_TAG_DETAIL)
                .withStringArrayList("ids", ids)
                .withInt("pageType", pageType)
                .withInt("intent_param_position", position)
                .navigation(activity, REQUEST_TAG_DETAIL);
    }

    /**
     * A ticker entry of the hot list: jumpType 1 opens a match, 2 a web page, 3 a text news, 4 a
     * video news, 5 a topic; other types do nothing.
     */
    public static void navigateByJump(Context context, int jumpType, String jumpSportId, String jumpUrl, int jumpId, int sportId) {
        if (context == null) {
            return;
        }
        // jumpSportId carries the news or topic id for types 3 to 5, while type 1 uses jumpId and
        // sportId; e.g. type 4 with jumpSportId "88" opens the video detail of news 88.
        switch (jumpType) {
            case 1:
                toMatchDetail(context, jumpId, sportId);
                break;
            case 2:
                if (!TextUtils.isEmpty(jumpUrl)) {
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the viewer, and
                        // a url no app can open is caught and logged.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                navigateToDetail(context, jumpSportId, false);
                break;
            case 4:
                navigateToDetail(context, jumpSportId, true);
                break;
            case 5:
                // An empty topic id makes type 5 open nothing.
                if (!TextUtils.isEmpty(jumpSportId)) {
                    ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                            .withString("topicId", jumpSportId)
                            .navigation(context);
                }
                break;
            default:
                break;
        }
    }

    // ---- collections ----

    /** My collections, opened at the tab of the news (0) or the community (1). */
    public static void navigateToCollection(Context context, int tab) {
        if (context == null) {
            return;
        }
        // A guest is sent to login, and this call does not open the collection afterwards.
        if (!isLogin()) {
            toLogin(context);
            return;
        }
        Intent intent = new Intent().setClassName(context, CLASS_COLLECTION);
        // The extra key is spelled INDEXT, and the receiving screen must read exactly this key to
        // pick the tab.
        intent.putExtra("INDEXT", tab);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openCollection(Context context, int tab) {
        navigateToCollection(context, tab);
    }

    // ---- images and videos ----

    /** Gallery of images with share data (shareUrlType "1" news, "2" community post). */
    public static void navigateToImagePreview(Context context, List<String> images, int index, String title,
                                              String titleUrl, String text, String url, String id, String shareUrlType) {
        // A null or empty image list opens nothing; index is passed as given and is not clamped to
        // the list size.
        if (context == null || images == null || images.isEmpty()) {
            return;
        }
        // The list is copied because withStringArrayList needs an ArrayList, which also keeps the
        // caller's later changes out of the extras. HIDDEN_SHARE false together with the share
        // fields makes this the sharing variant of the gallery.
        ARouter.getInstance().build(PATH_GALLERY)
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(images))
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", false)
                .withString("TITLE", title)
                .withString("TITLE_URL", titleUrl)
                .withString("TEXT", text)
                .withString("URL", url)
                .withString("ID", id)
                .withString("SHARE_URL_TYPE", shareUrlType)
                .navigation(context);
    }

    public static void navigateToImageDetail(Context context, List<String> images, int index, String title,
                                             String titleUrl, String text, String url, String id, String shareUrlType) {
        // This alias and the three below it all forward their arguments unchanged to
        // navigateToImagePreview.
        navigateToImagePreview(context, images, index, title, titleUrl, text, url, id, shareUrlType);
    }

    public static void openPictureDetail(Context context, List<String> images, int index, String title,
                                         String titleUrl, String text, String url, String id, String shareUrlType) {
        navigateToImagePreview(context, images, index, title, titleUrl, text, url, id, shareUrlType);
    }

    public static void toImagePreview(Context context, List<String> images, int index, String title,
                                      String titleUrl, String text, String url, String id, String shareUrlType) {
        navigateToImagePreview(context, images, index, title, titleUrl, text, url, id, shareUrlType);
    }

    public static void openImagePreview(Context context, List<String> images, int index, String title,
                                        String titleUrl, String text, String url, String id, String shareUrlType) {
        navigateToImagePreview(context, images, index, title, titleUrl, text, url, id, shareUrlType);
    }

    /** Gallery without share. */
    public static void previewImages(Context context, List<String> images, int index) {
        if (context == null || images == null || images.isEmpty()) {
            return;
        }
        // Same gallery route, but with HIDDEN_SHARE true and none of the share fields.
        ARouter.getInstance().build(PATH_GALLERY)
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(images))
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(context);
    }

    /** Plays a comment's video in the device's video player. */
    public static void playVideo(Context context, String videoUrl, String coverUrl) {
        if (context == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // With no player installed, ActivityNotFoundException is caught and logged, so the tap
            // does nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void navigateToVideo(Context context, String videoUrl, String coverUrl) {
        playVideo(context, videoUrl, coverUrl);
    }

    public static void navigateToVideoPlayer(Context context, String videoUrl, String coverUrl) {
        playVideo(context, videoUrl, coverUrl);
    }

    // ---- share ----

    public static void share(View view, Activity activity, ShareSdkParamBean param) {
        // Sharing needs both an activity and a param; if either is null it is skipped.
        if (activity == null || param == null) {
            return;
        }
        ShareSdkUtils.shareInfo(activity, param);
    }

    public static void showShare(View view, AppCompatActivity activity, ShareSdkParamBean param) {
        share(view, activity, param);
    }

    public static void bindShareClick(View view, final Context context, final ShareSdkParamBean param) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can share, so a view bound with an application or
                // service context does nothing when tapped.
                if (context instanceof Activity) {
                    share(v, (Activity) context, param);
                }
            }
        });
    }

    // ---- animations ----

    /** The like icon grows and settles back when liked. */
    public static void playLikeAnimation(Context context, View view) {
        if (view == null) {
            return;
        }
        // Scales from 1 to 1.3 about the view's centre; 150 ms out plus one reversed repeat back
        // gives about 300 ms in total.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void playPraiseAnimation(Context context, View view) {
        playLikeAnimation(context, view);
    }

    public static void startPraiseAnimation(Context context, View view) {
        playLikeAnimation(context, view);
    }

    // ---- views ----

    /** All descendants of view, depth first (view itself not included). */
    public static List<View> getAllChildViews(View view) {
        List<View> result = new ArrayList<>();
        // A plain View has no children and yields an empty list.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                result.add(child);
                // Each child is added before its own descendants, so a tree A with children B
                // (holding C) and D yields B, C, D.
                result.addAll(getAllChildViews(child));
            }
        }
        return result;
    }

    /** Sets the cursor drawable of an edit text (through the hidden field before API 29). */
    public static void setCursorDrawable(EditText editText, int drawableRes) {
        if (editText == null) {
            return;
        }
        // On API 29 and later the public setter is used and the method returns before any
        // reflection.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            editText.setTextCursorDrawable(drawableRes);
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(editText, drawableRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any parse failure, null or "12a" included, gives 0 instead of an exception, while "7" gives
     * 7.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
