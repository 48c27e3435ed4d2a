package com.jb.networkeng.function.netspeedprotect.activity;

import com.jb.networkeng.BaseActivity;

/** The data guard screen, its title only. */
public class NetProtectActivity extends BaseActivity {
}
