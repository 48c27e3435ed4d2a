/*
 * Drives the boost screen down its two paths, using a faked process list and a paused animation
 * clock. With background apps running, it expects them to be listed one row at a time and a result
 * screen to report the count. With only the app's own package running, it expects a cache-cleaning
 * message and a fixed result after about four seconds. runningApps and idle belong together: once
 * the Choreographer is paused, animations move only through idle's 16 ms steps.
 */
package com.jb.networkeng;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jb.networkeng.function.networkoptimization.BoostResultActivity;
import com.jb.networkeng.homex.BoostManager;
import com.jb.networkeng.homex.IndexBoostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BoostTest extends Home {

    /**
     * Registers each package as a running process with pid 0 and itself as its only package. It
     * then calls release() on the BoostManager singleton, since that singleton outlives each test.
     */
    private static ShadowActivityManager runningApps(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (String pkg : packages) {
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, 0, new String[] {pkg}));
        }
        ShadowActivityManager manager = shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE));
        manager.setProcesses(processes);
        BoostManager.getInstance().release();
        // Animation frames run only as the clock advances, frame by frame in idle().
        ShadowChoreographer.setPaused(true);
        return manager;
    }

    private static void idle(long millis) {
        // Steps the main looper in 16 ms slices, about one frame each. For example, idle(500) runs
        // 32 steps (0, 16, …, 496), which is 512 ms, so the total can overshoot millis by up to 15
        // ms.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void boostStopsTheBackgroundAppsShowsThemAndHandsOnTheResult() throws Exception {
        ShadowActivityManager manager = runningApps("com.jb.networkeng", "app.one", "app.two", "app.three");
        ActivityController<IndexBoostActivity> boost = Robolectric.buildActivity(IndexBoostActivity.class,
                tap(start(), R.id.tv_detect));
        Activity screen = boost.setup().get();
        // Three of the four packages are counted, so the app's own package is left out.
        // getBackgroundPackage gives the last package passed to killBackgroundProcesses, here
        // app.three.
        assertEquals("Stopping 3 apps…", text(screen, R.id.tv_boost_app_des));
        assertEquals("app.three", manager.getBackgroundPackage());
        RecyclerView.Adapter<?> row = ((RecyclerView) screen.findViewById(R.id.rv_boost_app_list)).getAdapter();
        // The list is expected to grow by one row per 500 ms of frames, from one row up to three.
        // The back presses in between must not end the boost, because a result is still expected
        // afterwards.
        for (int shown = 1; shown <= 3; shown++) {
            assertEquals(shown, row.getItemCount());
            screen.onBackPressed();
            idle(500);
        }
        // The remaining frames let the animation finish and start the result screen;
        // getNextStartedActivity then takes that intent off the queue.
        idle(700);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(3, result.getIntExtra("killed_app_count", 0));
        // Expects entrance 2 here, against 1 on the path with no background apps.
        assertEquals(2, result.getIntExtra("entrance", 0));
        assertEquals("Boosted 75% · 3 apps stopped", screenText(open(BoostResultActivity.class, result)));
        // Destroying the boost screen is expected to clear BoostManager's ready data.
        boost.destroy();
        assertFalse(BoostManager.getInstance().isDataReady());
    }

    @Test
    public void boostWithNoBackgroundAppsCleansTheCacheAndSendsTheFixedResult() {
        runningApps("com.jb.networkeng");
        Activity screen = Robolectric.buildActivity(IndexBoostActivity.class).setup().get();
        assertEquals("Cleaning system cache…", text(screen, R.id.tv_boost_app_des));
        // Nothing has started after idle(2900), which is 2912 ms. The result has started by 2912 +
        // 1200 = 4112 ms.
        idle(2900);
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle(1200);
        Intent result = shadowOf(screen).getNextStartedActivity();
        // With no apps to stop, the boost value is fixed at 100.
        assertEquals(100, result.getIntExtra("boost_value", 0));
        assertEquals(1, result.getIntExtra("entrance", 0));
    }
}
