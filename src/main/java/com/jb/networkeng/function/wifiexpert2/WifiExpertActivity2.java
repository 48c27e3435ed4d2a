package com.jb.networkeng.function.wifiexpert2;

import com.jb.networkeng.BaseActivity;

/** The Wi-Fi expert screen, its title only. */
public class WifiExpertActivity2 extends BaseActivity {
}
