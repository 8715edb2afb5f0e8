/*
 * Keeps one process-wide stack of activities, reached through the single instance from
 * getAppManager; callers push an activity with addActivity and drop it with removeActivity.
 */
package com.calvolor.cvs.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理: 每个BaseActivity创建时入栈, 销毁时出栈
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到栈顶
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity (不结束它)
     */
    public void removeActivity(Activity activity) {
        // Removes the first matching entry, and an activity that was never added leaves the stack
        // unchanged.
        activityStack.remove(activity);
    }
}
