package com.jb.networkeng.function.flowmanagement.activity;

import com.jb.networkeng.BaseActivity;

/** The data manager screen, its title only. */
public class FlowIndexActivity extends BaseActivity {
}
