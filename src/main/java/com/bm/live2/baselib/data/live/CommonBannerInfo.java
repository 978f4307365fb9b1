/*
 * Holds one banner entry parsed by Gson, with each field's JSON key taken from its
 * @SerializedName. It extends BannerInfo and overrides getImgUrl and setImgUrl so that both use
 * this class's own img field. getImgUrl chooses between the day and night images by asking
 * SkinUpdateManager for the current night-mode flag each time it is called, so the result can
 * change while the object stays the same. Most string getters pass the stored value through
 * DefaultV.value, but position, transit, imgNightMode, appEntranceImg and luckyBoxGroup are
 * returned exactly as stored.
 */
package com.bm.live2.baselib.data.live;

import android.text.TextUtils;

import com.bm.live2.baselib.data.live.data.entity.LuckyBoxGroup;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.material.entity.BannerInfo;
import com.bm.live2.skin.SkinUpdateManager;
import com.google.gson.annotations.SerializedName;

public class CommonBannerInfo extends BannerInfo {

    @SerializedName("position")
    private String position; // banner位置
    private LuckyBoxGroup luckyBoxGroup;
    @SerializedName("img")
    private String img; // 图片
    @SerializedName("imgNightMode")
    private String imgNightMode; // 夜间模式图片
    @SerializedName("appEntranceImg")
    private String appEntranceImg;
    @SerializedName("link")
    private String link; // 链接地址
    @SerializedName("client")
    private String client; // 终端类型
    @SerializedName("sportType")
    private String sportType; // 运动类型
    @SerializedName("relateType")
    private String relateType; // 关联类型
    @SerializedName("redirectType")
    private String redirectType; // 跳转类型
    @SerializedName("title")
    private String title; // 标题
    @SerializedName("mediaType")
    private String mediaType; // 媒体类型
    @SerializedName("transit")
    private String transit;
    @SerializedName("sorted")
    private String sorted;
    /**
     * The JSON key keeps the "is" prefix, but the setter is named setShowWebViewRightView.
     */
    @SerializedName("isShowWebViewRightView")
    private boolean isShowWebViewRightView = false;

    public String getAppEntranceImg() {
        return appEntranceImg;
    }

    public String getClient() {
        return DefaultV.value(client);
    }

    public String getImgNightMode() {
        return imgNightMode;
    }

    /**
     * The night image is used only when night mode is on and imgNightMode is neither null nor
     * empty; for example, in night mode with imgNightMode "" the result falls back to img.
     */
    @Override
    public String getImgUrl() {
        if (SkinUpdateManager.getInstance().isNightMode() && !TextUtils.isEmpty(imgNightMode)) {
            return DefaultV.value(imgNightMode);
        }
        return DefaultV.value(img);
    }

    public String getLink() {
        return DefaultV.value(link);
    }

    public LuckyBoxGroup getLuckyBoxGroup() {
        return luckyBoxGroup;
    }

    public String getMediaType() {
        return DefaultV.value(mediaType);
    }

    public String getPosition() {
        return position;
    }

    public String getRedirectType() {
        return DefaultV.value(redirectType);
    }

    public String getRelateType() {
        return DefaultV.value(relateType);
    }

    public String getSorted() {
        return DefaultV.value(sorted);
    }

    public String getSportType() {
        return DefaultV.value(sportType);
    }

    public String getTitle() {
        return DefaultV.value(title);
    }

    public String getTransit() {
        return transit;
    }

    public boolean isShowWebViewRightView() {
        return isShowWebViewRightView;
    }

    public void setAppEntranceImg(String appEntranceImg) {
        this.appEntranceImg = appEntranceImg;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setImgNightMode(String imgNightMode) {
        this.imgNightMode = imgNightMode;
    }

    /**
     * Writes to img rather than to any BannerInfo field, so outside night mode getImgUrl returns
     * this value, while in night mode a non-empty imgNightMode takes precedence over it.
     */
    @Override
    public void setImgUrl(String imgUrl) {
        this.img = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLuckyBoxGroup(LuckyBoxGroup luckyBoxGroup) {
        this.luckyBoxGroup = luckyBoxGroup;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setRelateType(String type) {
        this.relateType = type;
    }

    public void setShowWebViewRightView(boolean showWebViewRightView) {
        isShowWebViewRightView = showWebViewRightView;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }


}
