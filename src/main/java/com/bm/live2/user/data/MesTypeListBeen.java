/*
 * Turns one message-list entry, as Gson fills it, into display text built from its createdDate
 * string. getCreateDataStamp parses createdDate into milliseconds once and caches the result.
 * getDifferDianZan and getDifferText both build on that stamp and write into the same
 * differTimeText cache, so whichever runs first on an instance decides what both return
 * afterwards. The three boundary stamps used by getDifferText are fixed when the object is
 * constructed, not when the text is asked for.
 */
package com.bm.live2.user.data;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.google.gson.annotations.SerializedName;

/**
 * 消息类型列表返回的消息体
 */

public class MesTypeListBeen {
    @SerializedName("headImage")
    private String headImage; // 头像
    @SerializedName("pushAccount")
    private String pushAccount;
    @SerializedName("content")
    private String content; // 消息
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("title")
    private String title;
    @SerializedName("userId")
    private int userId;
    @SerializedName("type")
    private int type;
    @SerializedName("senderUserId")
    public String senderUserId; // 发送者的ID
    @SerializedName("status")
    private int status;

    /**
     * Set by field initialisers at construction from TimeUtil.getStartOfDayMillis with offsets 0,
     * -1 and -2. They carry serialized names, so matching JSON keys would overwrite them.
     */
    @SerializedName("befor0Day")
    private long befor0Day = TimeUtil.getStartOfDayMillis(0);
    @SerializedName("befor1Day")
    private long befor1Day = TimeUtil.getStartOfDayMillis(-1);
    @SerializedName("befor2Day")
    private long befor2Day = TimeUtil.getStartOfDayMillis(-2);
    /**
     * -1 marks the stamp as not yet parsed.
     */
    @SerializedName("createDataStamp")
    private long createDataStamp = -1;

    public String getHeadImage() {
        return defaultValue(headImage);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getPushAccount() {
        return pushAccount;
    }

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }


    public long getCreateDataStamp() {
        // Any negative value, including the -1 start value, triggers a parse, so a negative parse
        // result is parsed again on every call.
        if (createDataStamp < 0) {
            // 转换成支持的毫秒值
            createDataStamp = TimeUtils.INSTANCE.parseToMillis(createdDate);
        }
        return createDataStamp;
    }

    /**
     * Durations in milliseconds: a minute is 60,000, an hour 3,600,000, a day 86,400,000 and
     * fifteen minutes 900,000. A month is fixed at 30 days and a year at 365.
     */
    @SerializedName("oneMinute")
    private final long oneMinute = 60 * 1000;
    @SerializedName("oneHour")
    private final long oneHour = oneMinute * 60;
    @SerializedName("oneDay")
    private final long oneDay = oneHour * 24;
    @SerializedName("oneYear")
    private final long oneYear = oneDay * 365;
    @SerializedName("minute15")
    private final long minute15 = 15 * oneMinute; // 15分钟时间戳
    @SerializedName("oneMonth")
    private final long oneMonth = 30 * oneDay; // 月

    @SerializedName("differTimeText")
    private String differTimeText;

    public String getDifferDianZan() {
        // Computed only while the cache is null or empty. The buckets use integer division: 90
        // minutes (5,400,000 ms) passes the minute15 and oneHour checks and gives 5,400,000 /
        // 3,600,000 = 1 in the oneDay branch; 45 days gives 45 / 30 = 1 month. Any difference
        // under 15 minutes, negative ones included, gives "刚刚".
        if (TextUtils.isEmpty(differTimeText)) {
            // 计算发送的时间戳和当前的时间戳的差值
            long differStamp = System.currentTimeMillis() - getCreateDataStamp();
            // 解析
            if (differStamp < minute15) {
                // 刚刚
                differTimeText = "刚刚";
            } else if (differStamp < oneHour) { // 60分钟以内,显示 前%d分钟
                differTimeText = differStamp / oneMinute + "分钟前";
            } else if (differStamp < oneDay) { // 1天以内,显示 前%d小时
                differTimeText = differStamp / oneHour + "小时前";
            } else if (differStamp < oneMonth) { // 1个月之内,按照天来显示
                differTimeText = differStamp / oneDay + "天前";
            } else if (differStamp < oneYear) { // 一年之内, 按照月来显示
                differTimeText = differStamp / oneMonth + "月前";
            } else { // 年来显示
                differTimeText = differStamp / oneYear + "年前";
            }
        }
        return differTimeText == null ? "" : differTimeText;
    }

    public String getDifferText() {
        try {
            // Takes the first boundary the stamp is strictly after; a stamp exactly on a boundary
            // falls to the older branch.
            if (TextUtils.isEmpty(differTimeText)) {
                final long stamp = getCreateDataStamp();
                // 判断该条消息是前天, 昨天, 还是 今天
                if (stamp > befor0Day) {
                    // 表示今天
                    differTimeText = TimeUtil.formatHourMinute(stamp);
                } else if (stamp > befor1Day) {
                    // 表示昨天
                    differTimeText = "昨天 " + TimeUtil.formatHourMinute(stamp);
                } else if (stamp > befor2Day) {
                    differTimeText = "前天 " + TimeUtil.formatHourMinute(stamp);
                } else {
                    // Older messages show createdDate without its last three characters, so a
                    // 19-character value becomes its first 16. A null or too-short createdDate, or
                    // any other failure, ends in the catch with an empty text, which is recomputed
                    // on the next call.
                    differTimeText = this.createdDate.substring(0, createdDate.length() - 3);
                }
            }
        } catch (Exception ignored) {
            differTimeText = "";
        }
        return differTimeText == null ? "" : differTimeText;
    }

    /**
     * Used only by getHeadImage, to turn null into an empty string.
     */
    private String defaultValue(String defaultValue) {
        if (defaultValue == null) {
            defaultValue = "";
        }
        return defaultValue;
    }

    public MesTypeListBeen() {
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPushAccount(String pushAccount) {
        this.pushAccount = pushAccount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
