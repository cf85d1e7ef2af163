package com.mrxmgd.baselib.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stack of open activities: each screen adds itself on create and removes itself on destroy,
 * so a screen can close another one by class, and the app can close them all at once.
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Puts the activity on top of the stack. An activity that is already there is not added twice
     * (MainActivity registers itself both in BaseActivity and in its own onCreate).
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every stacked instance of the given class and takes it off the stack.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every stacked activity, then ends the app's process.
     */
    public void AppExit(Context context) {
        List<Activity> open = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : open) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
