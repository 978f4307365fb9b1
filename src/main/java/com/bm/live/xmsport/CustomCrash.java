package com.bm.live.xmsport;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃信息记录：未捕获异常写入 files/crash/ 下的文本（时间、机型、系统版本、堆栈），再交给原来的处理器。
 */
public class CustomCrash implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CustomCrash";
    private static final CustomCrash INSTANCE = new CustomCrash();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CustomCrash getInstance() {
        return INSTANCE;
    }

    public void setCustomCrashInfo(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            if (dir.exists() || dir.mkdirs()) {
                String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
                try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")))) {
                    out.println("time=" + time);
                    out.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT);
                    out.println("thread=" + thread.getName());
                    ex.printStackTrace(out);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "crash log not written", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
