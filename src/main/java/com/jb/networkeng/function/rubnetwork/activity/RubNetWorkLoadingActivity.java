package com.jb.networkeng.function.rubnetwork.activity;

import com.jb.networkeng.BaseActivity;

/** The net spy loading screen, its title only. */
public class RubNetWorkLoadingActivity extends BaseActivity {
}
