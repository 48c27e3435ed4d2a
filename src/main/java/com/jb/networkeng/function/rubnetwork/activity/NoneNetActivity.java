package com.jb.networkeng.function.rubnetwork.activity;

import com.jb.networkeng.BaseActivity;

/** The no-network screen, its title only. */
public class NoneNetActivity extends BaseActivity {
}
