/*
 * Boosts on the first request for its results. It gathers the packages of the running processes
 * other than this app, asks the system to kill their background processes, then recursively
 * empties this app's cache folder. The stopped apps, their count and the bytes freed stay in one
 * shared instance until release drops it. After that, the next getInstance and getBoostApps run a
 * fresh boost.
 */
package com.jb.networkeng.homex;

import android.app.ActivityManager;
import android.content.Context;

import com.jb.networkeng.TheApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.BoostApp;

/**
 * Performs one boost: stops the other running apps and empties this app's cache, then hands out
 * what it did until it is released.
 */
public class BoostManager {

    /**
     * The shared instance, built on demand and dropped by release.
     */
    private static BoostManager instance;

    /**
     * Null until the boost has run; isDataReady checks this.
     */
    private List<BoostApp> boostApps;
    private int killedAppCount;
    private long sysCacheSize;

    public static synchronized BoostManager getInstance() {
        if (instance == null) {
            instance = new BoostManager();
        }
        return instance;
    }

    /** Boosts on the first call, then returns a copy of the apps it stopped. */
    public synchronized List<BoostApp> getBoostApps() {
        if (boostApps == null) {
            // Uses the application context, so TheApplication must already have been created.
            boost(TheApplication.getAppContext());
        }
        // Returns a copy, so callers that consume the list, such as AppListAdapter, leave the
        // stored result intact.
        return new ArrayList<BoostApp>(boostApps);
    }

    private void boost(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // An ordered set, so a package shared by several processes is killed and listed once, in
        // first-seen order.
        Set<String> packages = new LinkedHashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                for (String pkg : process.pkgList) {
                    packages.add(pkg);
                }
            }
        }
        // Removes this app's own package, so it never kills itself.
        packages.remove(context.getPackageName());
        boostApps = new ArrayList<BoostApp>();
        for (String pkg : packages) {
            // killBackgroundProcesses requires the KILL_BACKGROUND_PROCESSES permission.
            manager.killBackgroundProcesses(pkg);
            boostApps.add(new BoostApp(pkg));
        }
        killedAppCount = boostApps.size();
        sysCacheSize = clear(context.getCacheDir());
    }

    /** Deletes what the folder holds and returns the bytes freed. */
    private static long clear(File dir) {
        long freed = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A folder adds up the bytes of what it contains rather than its own length. It is
                // emptied first, so that its own delete can succeed.
                freed += file.isDirectory() ? clear(file) : file.length();
                file.delete();
            }
        }
        return freed;
    }

    public boolean isDataReady() {
        return boostApps != null;
    }

    public int getKilledAppCount() {
        return killedAppCount;
    }

    public long getSysCacheSize() {
        return sysCacheSize;
    }

    /**
     * Only drops the shared reference; an instance that is already held keeps its data.
     */
    public void release() {
        instance = null;
    }
}
