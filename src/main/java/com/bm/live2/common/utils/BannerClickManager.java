/*
 * Turns a banner click, or a set of loose link fields, into navigation. handleBannerClick first
 * rewrites one combination of relate type and transit. It then records the banner in a static
 * field and passes the banner's fields to route. route chooses a destination by matching
 * relateType as a string, and the meaning of link follows that choice: a news id, user id, match
 * id, material id, URL, room id or topic id. dispatchClick enters route without a banner and with
 * an empty title; "7", "10" and any other unmatched relateType do nothing.
 */
package com.bm.live2.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.information.data.MaterialDetailParams;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;

public class BannerClickManager {

    /**
     * 记录当前点击的 banner 数据
     */
    private static CommonBannerInfo currentBanner;

    public static void handleBannerClick(Activity activity, CommonBannerInfo commonBanner) {
        if (commonBanner == null) {
            return;
        }
        // A topic banner ("9") with transit "3" is changed into a web link ("5", redirect "1"), so
        // it opens in WebActivity instead of the topic page. The passed banner object itself is
        // modified.
        if (commonBanner.getRelateType().equals("9") && commonBanner.getTransit().equals("3")) {
            commonBanner.setRelateType("5");
            commonBanner.setRedirectType("1");
        }
        // Only the most recent banner is kept, and it is set before routing; dispatchClick never
        // updates it.
        currentBanner = commonBanner;
        route(activity, commonBanner.getRelateType(), commonBanner.getRedirectType(), commonBanner.getLink(),
                commonBanner.getSportType(), commonBanner.getMediaType(), commonBanner.getTitle());
    }

    public static void dispatchClick(Activity activity, String relateType, String redirectType, String link,
                                     String sportType, String mediaType) {
        route(activity, relateType, redirectType, link, sportType, mediaType, "");
    }

    public static void route(Activity activity, String relateType, String redirectType, String link,
                             String sportType, String mediaType, String title) {
        // 跳转到新闻(文字)详情
        if ("1".equals(relateType)) {
            // A mediaType of "1" selects InformationDetailActivity; any other value, null
            // included, selects the text detail page.
            String navigationPath = "1".equals(mediaType) ? "/INFORMATION/InformationDetailActivity" :
                    "/INFORMATION/NewsTextDetailActivity";
            ARouter.getInstance().build(navigationPath).withString("NEWS_ID", link).withBoolean("NEWS_TYPE", true)
                    .withString("IS_REVIEW", "2").navigation();
        } else if ("2".equals(relateType)) {// 个人主页
            // When the zone base is disabled, a profile link is dropped silently.
            if (!ZoneConfig.isZoneBaseEnabled()) {
                return;
            }
            ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", link)
                    .withInt("type", 3).navigation();
        } else if ("3".equals(relateType)) {// 比赛
            // A match jump needs a sport type, and both link and sportType go through
            // StringParser.parseInt before use.
            if (!TextUtils.isEmpty(sportType)) {
                RouterIntent.openMatchTab(activity, StringParser.parseInt(link),
                        StringParser.parseInt(sportType), "有料");
            }
        } else if ("4".equals(relateType)) {// 素材详情
            MaterialDetailParams params = new MaterialDetailParams();
            params.setId(link);
            ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity").withSerializable("params", params).navigation();
        } else if ("5".equals(relateType)) {// 网页
            // Redirect "2" hands the URL to AppUtils.openUri. Any other value, null included,
            // opens it in WebActivity with an empty title when none is given and a right-side "关闭"
            // label.
            if ("2".equals(redirectType)) {// 客户端处理
                AppUtils.openUri(link);
            } else {
                WebActivity.startWithRightText(activity,
                        link, TextUtils.isEmpty(title) ? "" : title, true, 1, "关闭");
            }
        } else if ("8".equals(relateType)) {// 跳转到直播间
            // An empty room id opens nothing.
            if (!TextUtils.isEmpty(link)) {
                LiveLauncher.launch(activity, new LiveParams(link));
            }
        } else if ("7".equals(relateType)) {
        } else if ("9".equals(relateType)) {//话题
            // An empty topic id opens nothing.
            if (!TextUtils.isEmpty(link)) {
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", link)
                        .withBoolean("isToFirst", true)
                        .navigation();
            }
        } else if ("10".equals(relateType)) {
        }
    }

}
