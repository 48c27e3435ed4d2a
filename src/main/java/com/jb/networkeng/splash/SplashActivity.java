/*
 * Shows the app name as the whole screen, then finishes itself after 1000 ms, uncovering the
 * screen beneath.
 */
package com.jb.networkeng.splash;

import android.os.Bundle;
import android.os.Handler;

import com.jb.networkeng.BaseActivity;
import com.jb.networkeng.R;

/**
 * Splash screen shown over the home screen. It shows the app name and closes after one second.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getString(R.string.app_name));
        // The handler is bound to the looper of the thread that creates it, here the main thread,
        // so finish runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
