/*
 * A process-wide singleton that keeps a list of activities in the order they were added with
 * addActivity, until removeActivity takes them out. getActivity searches from the newest entry,
 * and finishAllActivity finishes every recorded activity and then empties the list. exitBy2Click
 * uses a flag: the first press shows a toast and arms it, a main-looper callback clears it after
 * 2000 ms, and a second press inside that window finishes everything.
 */
package com.jk.jingkehui.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity容器：记录打开的页面，退出时全部关闭
 */
public class ActivityUtils {

    private static ActivityUtils instance;
    /**
     * Kept in insertion order, so the last entry is the most recently added.
     */
    private final List<Activity> activities = new ArrayList<>();
    //是否已按过一次返回键
    private boolean isExit;

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最近打开的该类页面，没有则为null
     */
    public Activity getActivity(Class<?> cls) {
        // Walks backwards, so the newest activity of that exact class wins. The Class equality
        // test does not match subclasses.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishAllActivity() {
        // Iterates over a copy, so the list can change while the loop runs without breaking it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared here as well, so no reference remains even for an activity that never calls
        // removeActivity.
        activities.clear();
    }

    /**
     * 两秒内再按一次返回键退出
     */
    public void exitBy2Click() {
        if (isExit) {
            // Disarms the flag, so the next back press starts a new two-press cycle.
            isExit = false;
            finishAllActivity();
        } else {
            isExit = true;
            ToastUtils.showShort("再按一次退出程序");
            // Posted to the main looper, so the reset runs on the UI thread; the 2000 ms delay is
            // the length of the exit window.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        }
    }
}
