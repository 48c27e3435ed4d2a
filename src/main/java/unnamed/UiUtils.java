/*
 * Static helpers shared by the home screen's parts. They toggle views, store values in the app's
 * private preferences, classify the network into four codes read by IndexMainView and
 * IndexSlideView, and compute the boost percentage from BoostManager's stopped apps against the
 * running processes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers for views, the network state, the boost value and the app's settings.
 */
public class UiUtils {

    private static int adEntrance;

    public static void toggleView(View view, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static SharedPreferences getPreferences(Context context) {
        // One preferences file named after the package; RatePresenter shares it through this
        // package-private method.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveEntrance(Context context, int entrance) {
        getPreferences(context).edit().putInt("entrance", entrance).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void setAdEntrance(int entrance) {
        adEntrance = entrance;
    }

    /** 3 on Wi-Fi, 2 on mobile data, 4 with no network but Wi-Fi on, 1 otherwise. */
    public static int getWifiState(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 3;
            }
            // A connected network of any other type, such as ethernet, gets 1, the same as no
            // network.
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 1;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reached only when nothing is connected: 4 means Wi-Fi is switched on but not connected.
        return wifi.isWifiEnabled() ? 4 : 1;
    }

    /** The share, in percent, that the listed apps make up of the running app processes. */
    public static int calcBoostValue(List<BoostApp> apps, Context context) {
        if (apps.isEmpty()) {
            return 0;
        }
        Set<String> listed = new HashSet<String>();
        for (BoostApp app : apps) {
            listed.add(app.getPackageName());
        }
        int others = 0;
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A process counts as "other" only when none of its packages is listed.
                if (Collections.disjoint(listed, Arrays.asList(process.pkgList))) {
                    others++;
                }
            }
        }
        // The listed apps are counted by list size, not by matching processes: 3 apps and 7 other
        // processes give 300 / 10 = 30. The early return for an empty list keeps the divisor at
        // least 1.
        return apps.size() * 100 / (apps.size() + others);
    }
}
