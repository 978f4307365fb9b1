/*
 * Keeps a process-wide list of weak references to activities so that others can finish them in
 * bulk or pick out the top one. Callers register an activity with addActivity and unregister it
 * with removeActivity, so the list order is registration order and the last entry counts as the
 * top. Weak references let a destroyed activity be collected even if it was never removed, so
 * every reader checks get() for null. The finish methods only call finish() on the activities they
 * select, and of these only finishFirstMatchActivity also drops its entry.
 */
package com.bm.live2.baselib.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityHelper {

    /**
     * Holds entries in the order they were added; entries whose activity was collected stay in the
     * list until removeActivity passes over them without matching.
     */
    public static List<WeakReference<Activity>> activityRefs = new ArrayList<>();

    /**
     * Appends without checking for duplicates, so an activity added twice gets two entries.
     */
    public static void addActivity(Activity a) {
        if (a != null && activityRefs != null) {
            activityRefs.add(new WeakReference(a));
        }
    }


    /**
     * Scans the whole list instead of stopping at the first hit, so every entry for the same
     * instance is dropped. Removal goes through the iterator because List.remove inside a for-each
     * loop would throw ConcurrentModificationException.
     */
    public static void removeActivity(Activity a) {
        if (a != null && activityRefs != null && !activityRefs.isEmpty()) {
            try {
                Iterator<WeakReference<Activity>> i = activityRefs.iterator();

                while (i.hasNext()) {
                    WeakReference<Activity> ref = i.next();
                    if (ref != null) {
                        Activity objx = ref.get();
                        // Compares by identity, not equals, so only the exact instance passed in
                        // is matched.
                        if (objx != null && objx == a) {
                            i.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 结束所有页面
     */
    public static void finishAll() {
        // Entries are left in place; each finished activity is expected to take itself out through
        // removeActivity.
        try {
            if (activityRefs == null || activityRefs.isEmpty()) {
                return;
            }

            Iterator i = activityRefs.iterator();

            while (i.hasNext()) {
                WeakReference obj = (WeakReference) i.next();

                if (obj != null) {
                    Activity objx = (Activity) obj.get();
                    if (objx != null) {
                        objx.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes each live activity that is not an instance of clzz, so subclasses of clzz are kept
     * too; a null clzz does nothing.
     */
    public static void finishOthers(Class<? extends Activity> clzz) {
        try {
            if (activityRefs != null && !activityRefs.isEmpty() && clzz != null) {
                Iterator i = activityRefs.iterator();

                while (true) {
                    while (i.hasNext()) {
                        WeakReference obj = (WeakReference) i.next();
                        if (obj != null) {
                            Activity objx = (Activity) obj.get();
                            if (objx != null && !clzz.isInstance(objx)) {
                                objx.finish();
                            }
                        }
                    }

                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Activity getTopActivity() {
        Activity a = null;

        try {
            if (activityRefs != null && !activityRefs.isEmpty()) {
                // Takes the last added entry, which can yield null when that activity has been
                // collected even though older live entries exist.
                a = (Activity) ((WeakReference) activityRefs.get(activityRefs.size() - 1)).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return a;
    }

    /** Finishes the top activity (the last one added), if it is still there. */
    public static void finishCurrentActivity() {
        Activity top = getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.finish();
        }
    }

    /**
     * Finishes at most one activity: the first one in registration order whose simple class name
     * ends in "MatchActivity".
     */
    public static void finishFirstMatchActivity() {
        try {
            if (activityRefs == null || activityRefs.isEmpty()) {
                return;
            }

            Iterator i = activityRefs.iterator();

            while (i.hasNext()) {
                WeakReference obj = (WeakReference) i.next();

                if (obj != null) {
                    Activity activity = (Activity) obj.get();
                    if (activity != null && activity.getClass().getSimpleName().endsWith("MatchActivity")) {
                        // The entry is removed here, before finishing, so a second call moves on
                        // to the next matching activity.
                        i.remove();
                        activity.finish();
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
