package com.scorenet.sncomponent.loglib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's logger. Every line goes to Android's log (while the console is on, see {@link #configure})
 * and is appended to the app's log file, one file a day: {@code <files dir>/logan/yyyy-MM-dd.log}.
 * File writes run on one background thread, in call order; a failed write loses only that line.
 * Lines below the level given to {@link #configure} are dropped.
 */
public final class Logan {

    public static final String TAG = "Logan";

    private static volatile boolean consoleEnabled = true;
    private static volatile int minLevel = Log.VERBOSE;
    private static volatile String[] categories = new String[0];
    private static volatile File logDir;

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "logan-writer");
        t.setDaemon(true);
        return t;
    });

    private Logan() {
    }

    /**
     * Set-up: {@code console} turns the Android log output on or off (the file is always written),
     * {@code level} is the lowest level kept (0 or anything below VERBOSE keeps all), and
     * {@code categories} are the names of the log's categories, written at the head of the day's
     * file.
     */
    public static void configure(boolean console, int level, String[] categories) {
        consoleEnabled = console;
        minLevel = level;
        Logan.categories = categories == null ? new String[0] : categories.clone();
        enqueue("init console=" + console + " level=" + level + " categories=" + Arrays.toString(Logan.categories));
    }

    /** Where the app's files are; taken from the running application on first write. */
    private static void init(Context context) {
        if (context != null) {
            logDir = new File(context.getApplicationContext().getFilesDir(), "logan");
        }
    }

    /** The file today's lines go to, or null while no application is known. */
    private static File getLogFile() {
        File dir = resolveDir();
        if (dir == null) return null;
        return new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
    }

    // ---- plain log (debug level) ----

    public static void log(Object msg) {
        print(Log.DEBUG, TAG, msg, null);
    }

    public static void log(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /** Tag, sub-tag (category) and message. */
    public static void log(String tag, String subTag, Object msg) {
        print(Log.DEBUG, tag, "[" + subTag + "] " + str(msg), null);
    }

    public static void logWithTag(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /** Tag, name of a value and the value. */
    public static void logWithTag(String tag, String name, Object value) {
        print(Log.DEBUG, tag, name + "=" + str(value), null);
    }

    public static void logValue(String name, Object value) {
        print(Log.DEBUG, TAG, name + "=" + str(value), null);
    }

    public static void logData(String name, Object data) {
        print(Log.DEBUG, TAG, name + ": " + str(data), null);
    }

    public static void logObject(String name, Object obj) {
        print(Log.DEBUG, TAG, name + ": " + str(obj), null);
    }

    public static void logEvent(String event, Object detail) {
        print(Log.INFO, event, detail, null);
    }

    public static void logInfo(Object msg) {
        print(Log.INFO, TAG, msg, null);
    }

    public static void logMessage(Object msg) {
        print(Log.DEBUG, TAG, msg, null);
    }

    public static void logException(Throwable e) {
        print(Log.ERROR, TAG, "exception", e);
    }

    // ---- by level ----

    public static void debug(Object msg) {
        print(Log.DEBUG, TAG, msg, null);
    }

    public static void debug(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debugObject(String name, Object obj) {
        print(Log.DEBUG, TAG, name + ": " + str(obj), null);
    }

    public static void info(Object msg) {
        print(Log.INFO, TAG, msg, null);
    }

    public static void info(String tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void warn(Object msg) {
        print(Log.WARN, TAG, msg, null);
    }

    public static void warn(String tag, Object msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void error(Object msg) {
        print(Log.ERROR, TAG, msg, null);
    }

    public static void error(String tag, Object msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    /** Verbose trace line. */
    public static void trace(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    // ---- lines meant for the file (logged at info level) ----

    public static void write(Object msg) {
        print(Log.INFO, TAG, msg, null);
    }

    public static void write(String tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void writeCategorized(String tag, String category, Object msg) {
        print(Log.INFO, tag, "[" + category + "] " + str(msg), null);
    }

    public static void record(String tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    // ---- detailed and formatted lines ----

    /** Error line with a tag, a message and a detail (such as a stack trace text). */
    public static void errorWithDetail(String tag, String msg, Object detail) {
        print(Log.ERROR, tag, msg + "\n" + str(detail), null);
    }

    /** Debug line with a tag; each "{}" in the pattern takes the next argument. */
    public static void debugFormat(String tag, String pattern, Object... args) {
        print(Log.DEBUG, tag, fill(pattern, args), null);
    }

    // ---- internals ----

    private static String str(Object o) {
        if (o instanceof Object[]) return Arrays.deepToString((Object[]) o);
        return String.valueOf(o);
    }

    private static String fill(String pattern, Object[] args) {
        if (pattern == null) return "null";
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int n = 0;
        int at;
        while (args != null && n < args.length && (at = pattern.indexOf("{}", from)) >= 0) {
            sb.append(pattern, from, at).append(str(args[n++]));
            from = at + 2;
        }
        sb.append(pattern.substring(from));
        return sb.toString();
    }

    private static void print(int level, String tag, Object msg, Throwable tr) {
        if (level < minLevel) return;
        String t = tag == null ? TAG : tag;
        String text = str(msg);
        if (consoleEnabled) {
            try {
                if (tr != null) {
                    Log.println(level, t, text + "\n" + Log.getStackTraceString(tr));
                } else {
                    Log.println(level, t, text);
                }
            } catch (RuntimeException ignored) {
                // Android's log is missing on a plain JVM; the file still gets the line.
            }
        }
        StringBuilder line = new StringBuilder();
        line.append(levelName(level)).append('/').append(t).append(": ").append(text);
        if (tr != null) {
            line.append('\n').append(stackOf(tr));
        }
        enqueue(line.toString());
    }

    private static String stackOf(Throwable tr) {
        java.io.StringWriter sw = new java.io.StringWriter();
        tr.printStackTrace(new java.io.PrintWriter(sw));
        return sw.toString();
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            default: return String.valueOf(level);
        }
    }

    private static void enqueue(String line) {
        final String stamped = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date())
                + " [" + Thread.currentThread().getName() + "] " + line + "\n";
        try {
            WRITER.execute(() -> append(stamped));
        } catch (RuntimeException ignored) {
            // executor shut down: the line is lost
        }
    }

    private static void append(String text) {
        File file = getLogFile();
        if (file == null) return;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return;
        boolean fresh = !file.exists();
        try (Writer w = new FileWriter(file, true)) {
            if (fresh && categories.length > 0) {
                w.write("# categories: " + String.join(",", categories) + "\n");
            }
            w.write(text);
        } catch (IOException ignored) {
            // only this line is lost
        }
    }

    @SuppressLint("PrivateApi")
    private static File resolveDir() {
        File dir = logDir;
        if (dir != null) return dir;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                init((Context) app);
            }
        } catch (Throwable ignored) {
            // no application yet
        }
        return logDir;
    }
}
