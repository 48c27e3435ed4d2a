/*
 * Sends event names to the debug log under one tag, with an optional number appended after a
 * space: track("boost", 30) logs "boost 30".
 */
package com.jb.networkeng.homex;

import unnamed.LogUtils;

/**
 * The project's event hook. No statistics server exists, so events are only logged.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void track(String event) {
        LogUtils.debug(TAG, event);
    }

    public static void track(String event, int value) {
        LogUtils.debug(TAG, event + " " + value);
    }
}
