/*
 * Runs the subclass's handleEntrance right after the base setup, so every subclass must implement
 * it and can already use context there.
 */
package com.jb.networkeng.function.privacy;

import android.os.Bundle;

import com.jb.networkeng.BaseActivity;

/**
 * A screen that decides, once created, where its entrance leads.
 */
public abstract class PrivacyGuardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleEntrance();
    }

    protected abstract void handleEntrance();
}
