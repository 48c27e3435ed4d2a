/*
 * Panel content built like the header. One listener is wired to fixed entries, and the view holds
 * a CPU label, an arrow that can be hidden, and a net-spy entry whose text names the current Wi-Fi
 * network. init and resume refresh that entry; pause and destroy do nothing.
 */
package com.jb.networkeng.homex.view;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jb.networkeng.R;

import unnamed.UiUtils;

/**
 * The slide-up panel's content: the function entries, the up arrow and the CPU rate.
 */
public class IndexSlideView extends LinearLayout {

    /**
     * All five ids must exist under this view for setClickListener to work.
     */
    private static final int[] ENTRIES = {R.id.index_slide_fun_net_protect,
            R.id.index_slide_fun_firewall, R.id.index_slide_fun_net_spy,
            R.id.index_slide_fun_hot_pot, R.id.index_slide_fun_cpu_info};

    public IndexSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(OnClickListener listener) {
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    public View getSlideView() {
        return findViewById(R.id.sv_slide);
    }

    public void setUpArrowState(boolean visible) {
        UiUtils.toggleView(findViewById(R.id.iv_up_arrow), visible);
    }

    /**
     * Uses the same format string as ProcessInfoActivity, so both show the rate the same way.
     */
    public void setDefaultCPURate(int rate) {
        ((TextView) findViewById(R.id.tv_cpu_rate)).setText(getContext().getString(R.string.cpu_rate, rate));
    }

    public void init() {
        onNetworkChanged();
    }

    public void resume() {
        onNetworkChanged();
    }

    /** Shows the connected Wi-Fi's name on the net-spy entry, or that there is none. */
    public void onNetworkChanged() {
        Context context = getContext();
        String name = context.getString(R.string.no_wifi);
        // 3 is UiUtils's code for a connected Wi-Fi network; in every other state the no-Wi-Fi
        // text stays.
        if (UiUtils.getWifiState(context) == 3) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The system reports a readable SSID wrapped in double quotes, so the quotes are
            // stripped: "Home" in quotes becomes Home.
            name = wifi.getConnectionInfo().getSSID().replace("\"", "");
        }
        ((TextView) findViewById(R.id.index_slide_fun_net_spy)).setText(context.getString(R.string.net_spy, name));
    }

    public void pause() {
    }

    public void destroy() {
    }
}
