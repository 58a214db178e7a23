/*
 * Reports whether the app is in the background by checking whether the system lists its package as
 * running in the foreground.
 */
package com.alsanex.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ForegroundChecker {
    private static String TAG = "i";

    //checks if app is in Background
    public static boolean isAppInBackground(final Context context) {
        boolean isInBackground = true;

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // From API 21 the running-process list is scanned: the app counts as foreground when any
        // process at IMPORTANCE_FOREGROUND includes its package name, and a null list is treated
        // as background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // Older releases check only the package of the top activity in the most recent task.
            List<ActivityManager.RunningTaskInfo> taskInfo = mActivityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }
}
