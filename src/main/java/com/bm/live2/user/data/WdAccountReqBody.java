/*
 * Carries the fields sent when binding or unbinding a withdrawal account: the same account fields
 * as WdAccount plus a verification code. Setters store values unchanged with no checks, and any
 * field left unset stays null.
 */
package com.bm.live2.user.data;

/**
 * The body of a bind or unbind request for a withdrawal account; code is the SMS code.
 */
public class WdAccountReqBody {
    private String id;
    private String account;
    private String bankName;
    private String bankType;
    private String name;
    private String idCard;
    /**
     * This is the one field WdAccount lacks. Filling a body from a WdAccount means copying the six
     * shared fields and then setting this one.
     */
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
