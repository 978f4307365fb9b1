package com.bm.live2.baselib.data.live.data.entity;

import androidx.annotation.DrawableRes;

import java.io.Serializable;
import java.util.List;

/**
 * One noble (VIP) rank on offer: id, name and order (sorted), first and renewal prices (diamonds
 * a month), discount, mount animation and chat colours, and the privilege texts the page fills
 * in (mount, noble, talk, seat, broadcast, horn with its free count, valid count). picResId is
 * the rank's picture, chosen by the page.
 */
public class VipData implements Serializable {
    private String id;
    private String name;
    private String sorted;
    private String firstPrice;
    private String renewalPrice;
    private String discount;
    private String animationUrl;
    private List<String> colorList;
    private String mount;
    private String noble;
    private String talk;
    private String seat;
    private String broadCast;
    private boolean horn;
    private String trumpetNum;
    private String validCount;
    @DrawableRes
    private int picResId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSorted() {
        return sorted;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public String getRenewalPrice() {
        return renewalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public List<String> getColorList() {
        return colorList;
    }

    public String getMount() {
        return mount;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public String getNoble() {
        return noble;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public boolean isHorn() {
        return horn;
    }

    public void setHorn(boolean horn) {
        this.horn = horn;
    }

    public String getTrumpetNum() {
        return trumpetNum;
    }

    public String getValidCount() {
        return validCount;
    }

    public int getPicResId() {
        return picResId;
    }

    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }
}
