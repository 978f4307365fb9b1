/*
 * Writes score, odds, push and error records to log files off the caller's thread. Each public
 * write method wraps its arguments in a Runnable and submits it to one shared single-thread
 * executor, so writes run one at a time in submission order. AppendFile does the file work itself.
 * serialize turns supported push and score objects into Gson JSON for appendLog.
 */
package com.bm.live2.score.log;

import android.text.TextUtils;

import com.bm.live2.common.im.entity.FootballScore;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.utils.AppendFile;
import com.bm.live2.score.data.MatchIndex;
import com.google.gson.Gson;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScoreLogUtils {
    /**
     * One worker and an unbounded LinkedBlockingQueue: tasks never run concurrently, and
     * submissions queue without limit instead of being rejected.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());


    /**
     * 将类的内容序列化成json
     * @param dataType 操作类型
     * @param o 要序列化的对象
     * @return 失败或类型不支持时返回空字符串
     */
    public static String serialize(String dataType, Object o) {
        // Sets dataType on the caller's object before serializing, so the object is changed as a
        // side effect and the tag appears in the JSON; MatchIndex is serialized without a tag.
        try {
            String json;
            if (o instanceof PushScore) {
                PushScore pushScore = (PushScore) o;
                pushScore.dataType = dataType;
                //这里的序列化方式使用Gson
                json = new Gson().toJson(pushScore);
            } else if (o instanceof FootballScore) {
                FootballScore footballScore = (FootballScore) o;
                footballScore.dataType = dataType;
                json = new Gson().toJson(footballScore);
            } else if (o instanceof MatchIndex) {
                MatchIndex matchIndex = (MatchIndex) o;
                json = new Gson().toJson(matchIndex);
            } else if (o instanceof PushStatus) {
                PushStatus pushStatus = (PushStatus) o;
                pushStatus.dataType = dataType;
                json = new Gson().toJson(pushStatus);
            } else {
                return "";
            }
            return json;
        } catch (Exception e) {
            // Any failure, including one inside Gson, is printed and turned into an empty string,
            // which appendLog then skips.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将对象序列化后写入日志
     * @param dataType 操作类型
     * @param o 要写入日志的对象
     */
    public static void appendLog(final String dataType, final Object o) {
        // o is serialized on the caller's thread at call time; the worker thread only writes the
        // resulting line, so later changes by the caller do not appear in the log.
        executor.execute(new Runnable() {
            String dataType;
            Object data;

            @Override
            public void run() {
                // data holds the String already produced by serialize; an empty result from an
                // unsupported type or a failure writes nothing.
                String json = (String) data;
                if (!TextUtils.isEmpty(json)) {
                    AppendFile.recordDebug(json);
                }
            }

            // Called directly on the new instance, this copies the arguments into fields and
            // returns the task; it works because the creation expression has the anonymous type.
            public Runnable pass(String dataType, Object data) {
                this.dataType = dataType;
                this.data = data;
                return this;
            }
        }.pass(dataType, serialize(dataType, o)));
    }

    /**
     * 将内容拼接到赔率数据中
     */
    public static void writeOddsDataLog(final String value, final String data) {
        executor.execute(new Runnable() {
            String value;
            String data;

            @Override
            public void run() {
                AppendFile.writeOddsDataLog(value, data);
            }

            public Runnable pass(String value, String data) {
                this.value = value;
                this.data = data;
                return this;
            }
        }.pass(value, data));
    }

    public static void writePushLog(final String dataType, final String content, final String tag) {
        executor.execute(new Runnable() {
            String dataType;
            String content;
            String tag;

            @Override
            public void run() {
                AppendFile.writePushLog(dataType, content, tag);
            }

            public Runnable pass(String dataType, String content, String tag) {
                this.dataType = dataType;
                this.content = content;
                this.tag = tag;
                return this;
            }
        }.pass(dataType, content, tag));
    }

    public static void appendErrorLog(final String tag, final Object o) {
        executor.execute(new Runnable() {
            String tag;
            Object data;

            @Override
            public void run() {
                // Unlike appendLog, o is serialized here on the worker thread when the task runs,
                // so changes the caller makes after submitting can still show up in the error
                // line.
                String json = new Gson().toJson(this.data);
                AppendFile.recordError(tag + ":" + json);
            }

            public Runnable pass(String tag, Object data) {
                this.tag = tag;
                this.data = data;
                return this;
            }
        }.pass(tag, o));
    }
}
