/*
 * Holds one entry of a user's item package as read from JSON through the @SerializedName keys,
 * with a getter and a setter for each field. Most String getters pass the field through
 * getDefault, so an absent value reads as an empty string. The exceptions are getAvatarFrameUrl,
 * which returns the raw field, two color-barrage getters that defer to DefaultV.ofString, and
 * getSorted, which substitutes "0". replaceGift builds a Gift from those getters, so its values
 * already carry the empty-string defaults. The isSelect flag is mapped like the server fields and
 * changed through setSelected.
 */
package com.bm.live2.baselib.data.match;

import android.text.TextUtils;

import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

//用户持有礼物包裹
public class LivePackData implements MultiItemEntity {
    /**
     * Item kind codes 1 to 5. No method of this class reads them, and getItemType returns 0
     * regardless of which kind an entry is.
     */
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_BARRAGE = 2;
    public static final int TYPE_MOUNT = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_HORN = 5;
    /**
     * Gift size codes. SMALL_GIFT 1 and BIG_GIFT 2 line up with the 1 and 2 values noted on
     * giftType. BIG_GIFT shares the value 2 with TYPE_BARRAGE, so a bare 2 only has meaning next
     * to the field it came from.
     */
    public static final int BIG_GIFT = 2;
    public static final int SMALL_GIFT = 1;
    /**
     * Yes/no usage codes 0 and 1. The class keeps status and userStatus as plain ints and never
     * compares them with these constants.
     */
    public static final int USE_NO = 0;
    public static final int USE_OK = 1;

    /**
     * Selection state is part of the JSON mapping under the key isSelect. It stays false when the
     * key is absent, because the implicit no-arg constructor runs the initializer.
     */
    @SerializedName("isSelect")
    private boolean isSelect = false;
    @SerializedName("animationUrl")
    private String animationUrl;
    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;
    @SerializedName("logo")
    private String logo;
    @SerializedName("price")
    private String price;
    @SerializedName("avatarFrameUrl")
    private String avatarFrameUrl;
    @SerializedName("articleDesc")
    private String articleDesc;
    /**
     * Stored as an int here but handed to the Gift as text by replaceGift, so 3 becomes "3".
     */
    @SerializedName("giftMark")
    private int giftMark;
    @SerializedName("startDate")
    private String startDate;//起始日期
    @SerializedName("userId")
    private int userId;//用户Id
    @SerializedName("validCount")
    private int validCount;//有效使用个数
    @SerializedName("name")
    private String name;//名称
    @SerializedName("createdDate")
    private String createdDate;//创建日期
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;//最后修改人
    /**
     * Kept as text. getSorted turns null or empty into "0".
     */
    @SerializedName("sorted")
    private String sorted;//排序
    @SerializedName("status")
    private int status;//使用状态
    @SerializedName("propType")
    private int propType;//道具类型
    /**
     * Held as a String even though id is an int. replaceGift copies it into both the Gift's id and
     * its articleId.
     */
    @SerializedName("articleId")
    private String articleId;//礼物id
    @SerializedName("remark")
    private String remark;//备注
    @SerializedName("colorBarrageLeftUrl")
    private String colorBarrageLeftUrl;
    @SerializedName("colorBarrageBottomUrl")
    private String colorBarrageBottomUrl;
    @SerializedName("colorBarrageLogoUrl")
    private String colorBarrageLogoUrl;
    @SerializedName("colorBarrageBotColor")
    private String colorBarrageBotColor;
    @SerializedName("colorBarrageRightUrl")
    private String colorBarrageRightUrl;
    @SerializedName("id")
    private int id;//Id
    @SerializedName("type")
    private int type;//类型
    @SerializedName("imgUrl")
    private String imgUrl;//图标地址
    @SerializedName("limitType")
    private int limitType;//限制类型
    @SerializedName("articleType")
    private int articleType;//文章类型
    @SerializedName("validDays")
    private int validDays;//有效天数
    @SerializedName("giftType")
    private int giftType;//礼物类型：1小礼物2大礼物
    @SerializedName("endDate")
    private String endDate;//结束日期
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;//最后修改日期
    @SerializedName("userStatus")
    private int userStatus;//客户状态
    @SerializedName("createdBy")
    private String createdBy;//创建人
    @SerializedName("count")
    private int count;

    public String getAnimationUrl() {
        return getDefault(animationUrl);
    }

    public String getArticleDesc() {
        return getDefault(articleDesc);
    }

    public String getArticleId() {
        return getDefault(articleId);
    }

    public int getArticleType() {
        return articleType;
    }

    /**
     * Returns the field directly, so unlike most neighbouring getters it yields null when the key
     * was missing.
     */
    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    public String getBigAnimationUrl() {
        return getDefault(bigAnimationUrl);
    }

    /**
     * This getter and getColorBarrageLogoUrl use DefaultV.ofString rather than getDefault, so their null
     * handling follows that helper.
     */
    public String getColorBarrageBotColor() {
        return DefaultV.ofString(colorBarrageBotColor);
    }

    public String getColorBarrageBottomUrl() {
        return getDefault(colorBarrageBottomUrl);
    }

    public String getColorBarrageLeftUrl() {
        return getDefault(colorBarrageLeftUrl);
    }

    public String getColorBarrageLogoUrl() {
        return DefaultV.ofString(colorBarrageLogoUrl);
    }

    public String getColorBarrageRightUrl() {
        return getDefault(colorBarrageRightUrl);
    }

    public int getCount() {
        return count;
    }

    public String getCreatedBy() {
        return getDefault(createdBy);
    }

    public String getCreatedDate() {
        return getDefault(createdDate);
    }

    public String getEndDate() {
        return getDefault(endDate);
    }

    public int getGiftMark() {
        return giftMark;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return getDefault(imgUrl);
    }

    public String getLastModifiedBy() {
        return getDefault(lastModifiedBy);
    }

    public String getLastModifiedDate() {
        return getDefault(lastModifiedDate);
    }

    public int getLimitType() {
        return limitType;
    }

    public String getLogo() {
        return getDefault(logo);
    }

    public String getName() {
        return getDefault(name);
    }

    public String getPrice() {
        return getDefault(price);
    }

    public int getPropType() {
        return propType;
    }

    public String getRemark() {
        return getDefault(remark);
    }

    public boolean isSelected() {
        return isSelect;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either gives "0". Any other text,
     * even a single space, passes through unchanged.
     */
    public String getSorted() {
        if (TextUtils.isEmpty(sorted)) {
            return "0";
        }
        return sorted;
    }

    public String getStartDate() {
        return getDefault(startDate);
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getValidCount() {
        return validCount;
    }

    public int getValidDays() {
        return validDays;
    }

    /**
     * Builds a new Gift on every call. Only id, mark, image, animation, big animation and name are
     * copied, plus the package flag. Price, count, type and the dates are not carried over.
     */
    public Gift replaceGift() {
        Gift gift = new Gift();
        // getArticleId already returns a String, so appending "" changes nothing: "17" stays "17",
        // and a null articleId arrives as "".
        gift.setId(getArticleId() + "");
        // The int mark is turned into text by concatenation, for example 2 becomes "2".
        gift.setGiftMark(getGiftMark() + "");
        gift.setImgUrl(getImgUrl());
        gift.setAnimationUrl(getAnimationUrl());
        gift.setPackageGIft(true);
        gift.setArticleId(getArticleId());
        gift.setBigAnimationUrl(getBigAnimationUrl());
        gift.setName(getName());
        return gift;
    }


    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setArticleDesc(String articleDesc) {
        this.articleDesc = articleDesc;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }

    public void setColorBarrageBottomUrl(String colorBarrageBottomUrl) {
        this.colorBarrageBottomUrl = colorBarrageBottomUrl;
    }

    public void setColorBarrageLeftUrl(String colorBarrageLeftUrl) {
        this.colorBarrageLeftUrl = colorBarrageLeftUrl;
    }

    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) {
        this.colorBarrageLogoUrl = colorBarrageLogoUrl;
    }

    public void setColorBarrageRightUrl(String colorBarrageRightUrl) {
        this.colorBarrageRightUrl = colorBarrageRightUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGiftMark(int giftMark) {
        this.giftMark = giftMark;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        isSelect = selected;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    /**
     * Reports item type 0 for every entry, whatever type or propType hold, so anything keyed on
     * getItemType sees all entries as one kind.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Maps only null to "". An empty or blank string is returned as is, which is where this
     * differs from the TextUtils check in getSorted.
     */
    private String getDefault(String s) {
        return (s == null ? "" : s);
    }

}
