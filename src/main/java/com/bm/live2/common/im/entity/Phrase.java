/*
 * Holds one phrase push for a match, on top of the PushBean metadata. It carries the phrase id,
 * its translated text, a sender code, the mqttName and a time string. Gson fills it by key, and
 * the accessors read and write the fields unchanged.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 词条
 */
public class Phrase extends PushBean {

    @SerializedName("cnText")
    private String cnText;//词条翻译
    @SerializedName("mqttName")
    private String mqttName;
    @SerializedName("phraseId")
    private int phraseId;//词条id
    /**
     * An int, so a payload without a source key reads as 0.
     */
    @SerializedName("source")
    private int source;//发送方
    @SerializedName("time")
    private String time;

    public String getCnText() {
        return cnText;
    }

    /**
     * Matches PushBean.getMatchId, returning the inherited field.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    public String getMqttName() {
        return mqttName;
    }

    public int getPhraseId() {
        return phraseId;
    }

    public int getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public void setPhraseId(int phraseId) {
        this.phraseId = phraseId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
