/*
 * Shows the granted amount and its unit, taken from the intent extras, as the whole screen; a
 * missing amount reads as 0.
 */
package com.jb.networkeng.function.vpn;

import android.content.Intent;
import android.os.Bundle;

import com.jb.networkeng.BaseActivity;
import com.jb.networkeng.R;

/**
 * Shows the free data that a check-in granted.
 */
public class VpnGetDataResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentText(getString(R.string.free_data, intent.getFloatExtra("free_data_number", 0),
                intent.getStringExtra("free_data_unit")));
    }
}
