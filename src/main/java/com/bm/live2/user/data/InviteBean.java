/*
 * Holds the invite summary as plain mutable fields with no validation: each setter stores its
 * argument as given and each getter returns it unchanged, so unset counts and amounts read as 0
 * and an unset link reads as null.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.base.template.TemplateBean;

/**
 * The invite summary: invited users, money earned and commission in cents, money already
 * withdrawn (cents), and the invite link.
 */
public class InviteBean extends TemplateBean {
    private int totalCount;
    /**
     * Amounts are whole cents in an int, so 1250 stands for 12.50 and no fractional cent can be
     * held.
     */
    private int totalMoney;
    private int totalCommiss;
    private int alreadyMoney;
    private String inviteUrl;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalCommiss() {
        return totalCommiss;
    }

    public void setTotalCommiss(int totalCommiss) {
        this.totalCommiss = totalCommiss;
    }

    public int getAlreadyMoney() {
        return alreadyMoney;
    }

    public void setAlreadyMoney(int alreadyMoney) {
        this.alreadyMoney = alreadyMoney;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

}
