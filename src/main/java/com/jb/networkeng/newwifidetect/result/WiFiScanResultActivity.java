/*
 * Keeps the entrance code in a static field, so it is set before the screen opens and is shared by
 * all instances.
 */
package com.jb.networkeng.newwifidetect.result;

import com.jb.networkeng.BaseActivity;

/**
 * The Wi-Fi scan result screen. It keeps the entrance that the detect entries set.
 */
public class WiFiScanResultActivity extends BaseActivity {

    private static int entrance;

    public static void setEntrance(int code) {
        entrance = code;
    }
}
