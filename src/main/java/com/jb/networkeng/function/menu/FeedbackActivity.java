package com.jb.networkeng.function.menu;

import com.jb.networkeng.BaseActivity;

/** The feedback screen, its title only. */
public class FeedbackActivity extends BaseActivity {
}
