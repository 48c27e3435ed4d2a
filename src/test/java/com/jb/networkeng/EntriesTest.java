/*
 * Taps every home entry under each network state and checks which screen starts, matching it by
 * class-name suffix. A VPN prompt row expects a dialog first, then VpnActivity once its positive
 * button is pressed. The other tests check the half-second tap guard, and that the CPU screen's
 * result code comes back to the home panel as a percentage.
 */
package com.jb.networkeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.jb.networkeng.function.processinfo.ProcessInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EntriesTest extends Home {

    /** Network state, entry, and the screen it opens, or none. */
    private static final Object[][] ENTRIES = {
            {3, R.id.tv_detect, "IndexBoostActivity"},
            {3, R.id.tv_home_function_detect, "WifiDetectActivity"},
            {3, R.id.tv_home_function_speed, "SingleTest"},
            {3, R.id.tv_home_function_safe, "SingleTest"},
            {3, R.id.tv_home_function_vpn, "VpnActivity"},
            {3, R.id.tv_home_function_connected, "SingleTest"},
            {3, R.id.tv_home_function_wifi_expert, "WifiExpertActivity2"},
            {3, R.id.tv_home_function_data_manager, "FlowIndexActivity"},
            {3, R.id.index_slide_fun_net_protect, "NetProtectActivity"},
            {3, R.id.index_slide_fun_firewall, "FirewallDetailActivity"},
            {3, R.id.index_slide_fun_net_spy, "RubNetWorkLoadingActivity"},
            {3, R.id.index_slide_fun_hot_pot, "HotspotActivity2"},
            {3, R.id.index_slide_fun_cpu_info, "ProcessInfoActivity"},
            {2, R.id.tv_home_function_detect, "VPN prompt"},
            {2, R.id.tv_home_function_speed, "VPN prompt"},
            {4, R.id.tv_detect, null},
            {4, R.id.tv_home_function_detect, "WifiExpertActivity2"},
            {4, R.id.index_slide_fun_net_spy, "NoneNetActivity"},
            {1, R.id.tv_detect, "WifiExpertActivity2"},
            {1, R.id.tv_home_function_speed, null},
    };

    @Test
    public void eachEntryOpensItsScreenForTheNetworkState() throws Exception {
        Activity home = start();
        // One home activity serves every row in order, so each row's network state stays set until
        // the next row changes it. Each tap first idles 600 ms, which clears the guard left by the
        // previous tap.
        for (Object[] entry : ENTRIES) {
            network((Integer) entry[0]);
            Intent opened = tap(home, (Integer) entry[1]);
            // Labels failures with the state and the resource entry name, for example "2
            // tv_home_function_speed".
            String where = entry[0] + " " + home.getResources().getResourceEntryName((Integer) entry[1]);
            Object screen = entry[2];
            if ("VPN prompt".equals(screen)) {
                assertNull(where, opened);
                // The dialog's button click is handled through the main looper, so idle() must run
                // before the started intent can be read.
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(getMainLooper()).idle();
                opened = shadowOf(home).getNextStartedActivity();
                screen = "VpnActivity";
            }
            if (screen == null) {
                assertNull(where, opened);
            } else {
                // Matching on the leading dot keeps, say, SingleTest from matching a class whose
                // name merely ends in SingleTest.
                assertTrue(where, opened.getComponent().getClassName().endsWith("." + screen));
            }
        }
    }

    @Test
    public void secondTapWithinHalfASecondOpensNothing() throws Exception {
        Activity home = start();
        // getNextStartedActivity consumes the first intent, so the null check below covers only
        // the two later clicks.
        assertNotNull(tap(home, R.id.tv_home_function_vpn));
        home.findViewById(R.id.tv_home_function_vpn).performClick();
        // No idle runs between these clicks, so both fall inside the guard window. A different
        // entry is blocked too, so the guard is shared across entries.
        home.findViewById(R.id.index_slide_fun_firewall).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cpuScreenReturnsTheRateItReadToThePanel() throws Exception {
        Activity home = start();
        Intent cpuIntent = tap(home, R.id.index_slide_fun_cpu_info);
        Activity cpu = open(ProcessInfoActivity.class, cpuIntent);
        // The CPU screen is expected to set its result code to the rate it read, between 0 and
        // 100. receiveResult hands that code back to home with no data.
        int rate = shadowOf(cpu).getResultCode();
        assertTrue(rate >= 0 && rate <= 100);
        shadowOf(home).receiveResult(cpuIntent, rate, null);
        assertEquals("CPU " + rate + "%", text(home, R.id.tv_cpu_rate));
    }
}
