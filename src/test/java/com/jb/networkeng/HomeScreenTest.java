/*
 * Checks the home screen's own behavior. A launcher start routes through the splash, which
 * finishes after one second. The tests also cover the sliding panel's collapsed height and arrow,
 * the header and net-spy entry after a Wi-Fi connectivity broadcast, and the callbacks and home
 * tab that swap the head and content views.
 */
package com.jb.networkeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.jb.networkeng.common.ui.splview.SlidingUpPanelLayout;
import com.jb.networkeng.homex.IndexActivity;
import com.jb.networkeng.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import unnamed.DimenUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends Home {

    @Test
    public void launcherStartShowsTheSplashForASecondOtherStartsStayHome() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Only the launcher intent is expected to start the splash; the privacy-entrance action
        // and a plain start both start nothing.
        Intent splashIntent = shadowOf(open(IndexActivity.class, launcher)).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        Activity splash = open(SplashActivity.class, splashIntent);
        // 900 ms and then 100 ms bracket the one-second delay: the splash is still running at 900
        // ms and is finishing at 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());

        Activity privacy = open(IndexActivity.class, new Intent("extra_entrance_privacy"));
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void panelCollapsesTo300dpAndShowsTheArrowOnlyCollapsed() throws Exception {
        IndexActivity home = start();
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) home.findViewById(R.id.index_supl_main_root);
        View arrow = home.findViewById(R.id.iv_up_arrow);
        // dp2px converts the expected 300 dp into pixels for the test device's density.
        assertEquals(DimenUtils.dp2px(300), panel.getPanelHeight());
        settle(panel, SlidingUpPanelLayout.PanelState.EXPANDED);
        assertEquals(View.GONE, arrow.getVisibility());
        settle(panel, SlidingUpPanelLayout.PanelState.COLLAPSED);
        assertEquals(View.VISIBLE, arrow.getVisibility());
    }

    private static void settle(SlidingUpPanelLayout panel, SlidingUpPanelLayout.PanelState state) {
        // A slide moves only when computeScroll is called. 100 frames of 16 ms give it 1.6 s to
        // reach the target state before the assertion runs.
        panel.setPanelState(state);
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            panel.computeScroll();
        }
        assertEquals(state, panel.getPanelState());
    }

    @Test
    public void wifiBroadcastUpdatesHeaderAndPanel() throws Exception {
        IndexActivity home = start();
        // At start, the default network reads as mobile data.
        assertEquals("Mobile data", text(home, R.id.tv_net_state));
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set in quotes, the form Android reports it in; the panel is expected to show
        // it without quotes.
        shadowOf(info).setSSID("\"Cafe\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        network(3);
        // The broadcast, delivered by the idle() below, is what makes home re-read the network and
        // the SSID.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("Wi-Fi connected", text(home, R.id.tv_net_state));
        assertEquals("Net spy: Cafe", text(home, R.id.index_slide_fun_net_spy));
    }

    @Test
    public void homeCallbacksAndTheHomeTabChangeTheScreen() throws Exception {
        IndexActivity home = start();
        View head = home.findViewById(R.id.index_home_head);
        View content = home.findViewById(R.id.index_fl_home_content);
        assertTrue(home.findViewById(R.id.ib_home).isSelected());
        // The callbacks are called directly. They are expected to show the content, hide the head,
        // and put the progress and count in as plain numbers.
        home.onContentStateChanged(true);
        home.onHeadStateChanged(false);
        home.onProgressChanged(42);
        home.onShellCountChanged(7);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, head.getVisibility());
        assertEquals("42", text(home, R.id.tv_progress));
        assertEquals("7", text(home, R.id.tv_shell_count));
        // Tapping the already selected home tab is expected to bring the head back and hide the
        // content.
        tap(home, R.id.ib_home);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
    }
}
