/*
 * Represents one selectable entry with an id string, names, logo, flags and ordering values. The
 * annotated fields map to response keys, while isBan, isLast, mainOrg, district and isSelected
 * carry no key annotation. Most text getters wrap their value with DefaultV.orDefault or
 * StringUtils.nullToEmpty, but getHead returns the raw field. getHeadLetter also reads head, and
 * getId parses bookId.
 */
package com.bm.live2.baselib.api.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.score.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

// 盘口-自定义-返回数据bean-数据字段
public class CusDataBean{

    @SerializedName("addTime")
    private long addTime = 0;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("head")
    private String head;
    @SerializedName("id")
    private int id;
    @SerializedName("isAdd")
    private boolean isAdd;
    @SerializedName("isDefault")
    private int isDefault = 0;
    @SerializedName("isTop")
    private boolean isTop;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("topTime")
    private long topTime = 0;
    /**
     * A response without sortNum keeps 100000, and one without addTime or topTime keeps 0, because
     * Gson fills the fields of an instance built through the no-argument constructor.
     */
    @SerializedName("sortNum")
    private long sortNum = 100000;

    // 非接口返回数据
    private boolean isBan;// true为置灰，不可点击
    private boolean isLast;// 是否为最后一条数据
    private String mainOrg;
    private String district;// 地区
    private boolean isSelected;// 选择项或单选项中，被标记选中  如果为true ，为选中删除等状态，还是在原位置上
    public long getAddTime() {
        return addTime;
    }

    public String getBookId() {
        return DefaultV.orDefault(bookId);
    }

    public String getCnName() {
        return StringUtils.nullToEmpty(cnName);
    }

    public String getDistrict() {
        return DefaultV.orDefault(district);
    }

    public String getHead() {
        // Unlike getHeadLetter, this returns head unchanged, so it can be null.
        return head;
    }

    public String getHeadLetter() {
        return StringUtils.nullToEmpty(head);
    }

    // id 由 bookId 解析得到
    public int getId() {
        // The id field is not read here: the value is parsed from bookId, so setId has no effect
        // on the result, while any change to bookId changes it.
        return StringParser.parseInt(bookId);
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLogoUrl() {
        return StringUtils.nullToEmpty(logoUrl);
    }

    public String getMainOrg() {
        return DefaultV.orDefault(mainOrg);
    }

    public long getSortNum() {
        return sortNum;
    }

    public long getTopTime() {
        return topTime;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isBan() {
        return isBan;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadLetter(String headLetter) {
        // Writes the same head field as setHead, so the two setters overwrite each other.
        this.head = headLetter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMainOrg(String mainOrg) {
        this.mainOrg = mainOrg;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }
}
