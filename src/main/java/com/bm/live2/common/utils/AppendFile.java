/*
 * Appends timestamped lines to day-named text files in the external storage root, one file per log
 * kind. Each writer opens its file in append mode, writes one CRLF-terminated line, flushes and
 * closes it; any exception is caught and only logged through Logan. Debug builds skip writing, but
 * writePushLog still writes when the app's package name equals the listed one. The record methods
 * have empty bodies.
 */
package com.bm.live2.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppendFile {
    public static boolean verboseLogging = false;
    public static boolean logEnabled = true;

    public static void writeChatLog(String command, String msg) {
        try {
            //debug环境不记录日志
            if (DebugUtils.isDebug()) {
                return;
            }
            Logan.info("写入日志开始");
            // The file name is a fixed prefix plus formatToday() and ".txt", so each day writes to
            // a new file.
            File file = new File(Environment.getExternalStorageDirectory(), "聊天消息-" + formatToday() + ".txt");// 绝对路径+文件名
            Logan.info("写入日志开始Path:" + file.getAbsolutePath());
            BufferedWriter bw = new BufferedWriter(new FileWriter(file, true)); //true,则追加
            String dateString = TimeUtil.formatTime(System.currentTimeMillis(), TimeUtil.timeFormat);
            // Line format: formatted time, " ,serverId:", the command, a space, then the message.
            bw.write(dateString + " ," + "serverId:" + command + " " + msg + "\r\n");
            bw.flush(); //清空缓冲区，数据即写入文件。
            bw.close();
            Logan.info("写入日志成功");
        } catch (Exception e) {
            Logan.error("写入日志Exception", e.getMessage());
        }
    }

    public static void writePushLog(String room, String command, String msg) {
        try {
            //debug环境不记录日志
            if (!TextUtils.equals(AppUtils.getAppContext().getPackageName(), "com.dqlogcat.sports")) {
                if (DebugUtils.isDebug()) {
                    return;
                }
            }

            Logan.info("写入日志开始");
            File file = new File(Environment.getExternalStorageDirectory(), "推送消息-" + formatToday() + ".txt");// 绝对路径+文件名
            Logan.info("写入日志开始Path:" + file.getAbsolutePath());
            BufferedWriter bw = new BufferedWriter(new FileWriter(file, true)); //true,则追加
            String dateString = TimeUtil.formatTime(System.currentTimeMillis(), TimeUtil.timeFormat);
            // Line format: formatted time, " ,roomId:", the room, " ,serverId:", the command, a
            // space, then the message.
            bw.write(dateString + " ," + "roomId:" + room + " ," + "serverId:" + command + " " + msg + "\r\n");
            bw.flush(); //清空缓冲区，数据即写入文件。
            bw.close();
            Logan.info("写入日志成功");
        } catch (Exception e) {
            Logan.error("写入日志Exception", e.getMessage());
        }
    }

    /**
     * Appends one odds record (ScoreLogUtils.writeOddsDataLog runs it on its log thread) to the
     * day's odds file, like writePushLog: skipped in debug builds, failures only logged.
     */
    public static void writeOddsDataLog(String value, String data) {
        try {
            if (DebugUtils.isDebug()) {
                return;
            }
            File file = new File(Environment.getExternalStorageDirectory(), "赔率数据-" + formatToday() + ".txt");
            BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
            String dateString = TimeUtil.formatTime(System.currentTimeMillis(), TimeUtil.timeFormat);
            // Line format: formatted time, " ,", the value, a space, then the data. No progress
            // lines go to Logan here.
            bw.write(dateString + " ," + value + " " + data + "\r\n");
            bw.flush();
            bw.close();
        } catch (Exception e) {
            Logan.error("写入日志Exception", e.getMessage());
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so formatToday locks on this shared instance.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd");

    private static String formatToday() {
        synchronized (dateFormat) {
            return dateFormat.format(new Date());
        }
    }

    /**
     * Empty body; calling it has no effect, as with the other record methods.
     */
    public static void recordNotice(String msg) {
    }

    public static void recordMessage(String msg) {
    }

    public static void recordError(String msg) {
    }

    public static void recordDebug(String msg) {
    }

    public static void recordEvent(String msg, String detail) {
    }
}
