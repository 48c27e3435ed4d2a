package com.jb.networkeng.function.hotspot2;

import com.jb.networkeng.BaseActivity;

/** The hotspot screen, its title only. */
public class HotspotActivity2 extends BaseActivity {
}
