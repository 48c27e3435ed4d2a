/*
 * Header view that wires one click listener to a fixed set of child entries and writes text into
 * its labels. init and resume both refresh the network label from UiUtils.getWifiState, while
 * pause and destroy do nothing.
 */
package com.jb.networkeng.homex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jb.networkeng.R;

import unnamed.UiUtils;

/**
 * The home screen's header: its entries, the network state, the progress and the shell count.
 */
public class IndexMainView extends LinearLayout {

    /**
     * Every id here must exist under this view, or setClickListener fails on a null lookup.
     */
    private static final int[] ENTRIES = {R.id.ib_home, R.id.fl_day_check_container,
            R.id.iv_vpn_title_coin, R.id.tv_detect, R.id.tv_home_function_detect,
            R.id.tv_home_function_speed, R.id.tv_home_function_safe, R.id.tv_home_function_vpn,
            R.id.tv_home_function_connected, R.id.tv_home_function_wifi_expert,
            R.id.tv_home_function_data_manager};

    public IndexMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(OnClickListener listener) {
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void init() {
        onNetworkChanged();
    }

    public void resume() {
        onNetworkChanged();
    }

    public void onNetworkChanged() {
        String[] states = getResources().getStringArray(R.array.wifi_states);
        // getWifiState returns 1 to 4, so the array needs at least four entries, read at the state
        // minus one; Wi-Fi, state 3, shows the third entry.
        setText(R.id.tv_net_state, states[UiUtils.getWifiState(getContext()) - 1]);
    }

    public void updateState(boolean visible) {
        // Hidden means GONE, so the header also stops taking layout space.
        UiUtils.toggleView(this, visible);
    }

    public void updateProgress(long progress) {
        setText(R.id.tv_progress, String.valueOf(progress));
    }

    public void updateShellCount(int shellCount) {
        setText(R.id.tv_shell_count, String.valueOf(shellCount));
    }

    /**
     * The id must name a TextView under this view.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void pause() {
    }

    public void destroy() {
    }
}
