/*
 * Gson maps the author verification form to and from JSON. Each field is a String bound by
 * @SerializedName, so Java names can change without changing the JSON. A field missing from a
 * response stays null, and a null field is left out of what Gson writes by default. All fields can
 * be changed through setters, so one instance can be filled field by field while the form is
 * edited and then sent.
 */
package com.bm.live2.information.ui.auth.data;

import com.google.gson.annotations.SerializedName;

/**
 * The author (expert) verification form: identity, contact, bank and the uploaded images; submitType "save" for a first submission, else an update.
 */
public class SpecialReviewBean {
    /**
     * id stays null until the server has given one, so a new form can be sent without it.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("idUrl")
    private String idUrl;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("phoneNum")
    private String phoneNum;
    @SerializedName("code")
    private String code;
    @SerializedName("bankCard")
    private String bankCard;
    @SerializedName("bankName")
    private String bankName;
    /**
     * type and submitType are free strings that go to the server unchecked; nothing here limits
     * their values.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("submitType")
    private String submitType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdUrl() {
        return idUrl;
    }

    public void setIdUrl(String idUrl) {
        this.idUrl = idUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

}
