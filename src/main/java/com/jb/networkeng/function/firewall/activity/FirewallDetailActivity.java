package com.jb.networkeng.function.firewall.activity;

import com.jb.networkeng.BaseActivity;

/** The firewall screen, its title only. */
public class FirewallDetailActivity extends BaseActivity {
}
