/*
 * Carries a Gson-parsed result: a list of Gift plus id, systemRk and userEarnsAllQZ. It implements
 * Serializable for Java serialization, which only succeeds if the list and every Gift in it are
 * serializable too.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.data.Gift;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BtResultGiftData implements Serializable{

    @SerializedName("giftList")
    private List<Gift> giftList;
    @SerializedName("id")
    private String id;
    @SerializedName("systemRk")
    private int systemRk;
    /**
     * A double here, while BtInfo maps the same JSON key to a String. It stays 0.0 if the key is
     * missing.
     */
    @SerializedName("userEarnsAllQZ")
    private double userEarnsAllQZ;

    public List<Gift> getGiftList() {
        return giftList;
    }

    public String getId() {
        return id;
    }

    public int getSystemRk() {
        return systemRk;
    }

    public double getUserEarnsAllQZ() {
        return userEarnsAllQZ;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSystemRk(int systemRk) {
        this.systemRk = systemRk;
    }

    public void setUserEarnsAllQZ(double userEarnsAllQZ) {
        this.userEarnsAllQZ = userEarnsAllQZ;
    }

    /**
     * The label reads BtResultGiftResponse rather than the class name, and systemRk and
     * userEarnsAllQZ are quoted even though they are numbers. giftList prints through the list's
     * own toString.
     */
    @Override
    public String toString() {
        return "BtResultGiftResponse{" +
                "id='" + id + '\'' +
                ", systemRk='" + systemRk + '\'' +
                ", userEarnsAllQZ='" + userEarnsAllQZ + '\'' +
                ", giftList=" + giftList +
                '}';
    }
}
