// Stand-in for the Accengage (A4S) push SDK, which no registry serves: the members the V2
// application calls. The SDK runs its own ":accengage" process; this stand-in only answers
// whether the current process is that one and keeps the notification client creator it is given.
package com.ad4screen.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class A4S {

    private static final String PROCESS_SUFFIX = ":accengage";
    private static A4S instance;

    private Class<?> notificationClientCreator;

    private A4S() {
    }

    public static synchronized A4S get(Context context) {
        if (instance == null) instance = new A4S();
        return instance;
    }

    public static boolean isInAccengageProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return process.processName != null && process.processName.endsWith(PROCESS_SUFFIX);
            }
        }
        return false;
    }

    public void setNotificationClientCreator(Class<?> creator) {
        notificationClientCreator = creator;
    }

    public Class<?> getNotificationClientCreator() {
        return notificationClientCreator;
    }
}
