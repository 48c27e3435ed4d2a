/*
 * Remembers the last tap time for each key. Every call records its own time, so taps at 0, 400 and
 * 800 ms are all fast after the first.
 */
package com.jb.networkeng.homex;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated taps: a key seen again within 500 ms is a fast click.
 */
public class ClickGuard {

    private static final long INTERVAL = 500;
    private static final Map<Integer, Long> lastClicks = new HashMap<Integer, Long>();

    public static boolean isFastClick(int key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.put(key, now);
        return last != null && now - last < INTERVAL;
    }
}
