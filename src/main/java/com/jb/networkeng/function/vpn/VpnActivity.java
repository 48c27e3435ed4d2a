package com.jb.networkeng.function.vpn;

import com.jb.networkeng.BaseActivity;

/** The free VPN screen, its title only. */
public class VpnActivity extends BaseActivity {
}
