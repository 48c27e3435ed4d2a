/*
 * Builds one message from the intent extras (the boost value, the stopped-app count and the cache
 * flag) and shows it as the whole screen.
 */
package com.jb.networkeng.function.networkoptimization;

import android.content.Intent;
import android.os.Bundle;

import com.jb.networkeng.BaseActivity;
import com.jb.networkeng.R;

/**
 * Shows what a boost did: its value, the apps it stopped and whether it cleaned the cache.
 */
public class BoostResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras read as 0 and false; when the cache was not cleared, the third argument
        // is an empty string, so that part of the message stays blank.
        setContentText(getString(R.string.boost_result, intent.getIntExtra("boost_value", 0),
                intent.getIntExtra("killed_app_count", 0),
                intent.getBooleanExtra("clear_sys_cache", false) ? getString(R.string.boost_cache_cleaned) : ""));
    }
}
