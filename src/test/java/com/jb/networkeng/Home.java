/*
 * The base class for the Robolectric tests, with helpers that act as a user would: start home, set
 * the network, tap, read text and open screens. start() clears ClickGuard's static click times by
 * reflection, so taps from earlier tests can't block new ones. tap() waits 600 ms before each
 * click, then runs the looper and takes the started intent off the queue.
 */
package com.jb.networkeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jb.networkeng.homex.ClickGuard;
import com.jb.networkeng.homex.IndexActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The tests' base: what they do as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class Home {

    /** Starts the home screen with no action, as if no tap came before. */
    static IndexActivity start() throws Exception {
        // Reflection reaches ClickGuard's static lastClicks field; start() throws if that field is
        // missing or is not a Map.
        Field lastClicks = ClickGuard.class.getDeclaredField("lastClicks");
        lastClicks.setAccessible(true);
        ((Map<?, ?>) lastClicks.get(null)).clear();
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Sets the network state: 1 none and Wi-Fi off, 2 mobile data, 3 Wi-Fi, 4 none and Wi-Fi on. */
    static void network(int state) {
        Context app = RuntimeEnvironment.getApplication();
        // type matters only for states 2 and 3; every other state sets no active network.
        // setWifiEnabled is separate from that, so state 4 has Wi-Fi on but no connection.
        int type = state == 2 ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                state == 2 || state == 3 ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        type, 0, true, NetworkInfo.State.CONNECTED) : null);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(state != 1);
    }

    /** Taps a view a while after the last tap; returns the screen it started, if any. */
    static Intent tap(Activity activity, int id) {
        // 600 ms is longer than the half-second tap guard, so a click here is never swallowed by
        // an earlier tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        // Runs posted work, so a click handled through the looper has started its activity before
        // the queue is read.
        shadowOf(getMainLooper()).idle();
        // This removes the intent from the queue, so a second call returns the next intent or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a screen whose content is one text. */
    static String screenText(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Throws ClassCastException if the first child of the content view is not a TextView.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup() runs the full create, start, resume and visible lifecycle.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
