/*
 * Sets the screen title from the "type" extra; any other or missing type leaves the default title.
 */
package com.jb.networkeng.newwifidetect;

import android.os.Bundle;

import com.jb.networkeng.BaseActivity;
import com.jb.networkeng.R;

/**
 * A single Wi-Fi test. The "type" extra (speed, security or connected) picks its title.
 */
public class SingleTest extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // Comparing from the literal keeps a missing extra, which is null, from throwing.
        if ("speed".equals(type)) {
            setTitle(R.string.speed);
        } else if ("security".equals(type)) {
            setTitle(R.string.safe);
        } else if ("connected".equals(type)) {
            setTitle(R.string.connected);
        }
    }
}
