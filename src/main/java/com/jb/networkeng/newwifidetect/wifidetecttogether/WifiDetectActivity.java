package com.jb.networkeng.newwifidetect.wifidetecttogether;

import com.jb.networkeng.BaseActivity;

/** The Wi-Fi detection screen, its title only. */
public class WifiDetectActivity extends BaseActivity {
}
