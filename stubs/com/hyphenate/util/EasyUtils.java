// Stand-in for the Hyphenate chat SDK's EasyUtils: asks Android whether this app's task holds one activity.
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        return !tasks.isEmpty() && tasks.get(0).getTaskInfo().numActivities == 1;
    }
}
