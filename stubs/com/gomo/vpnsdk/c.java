package com.gomo.vpnsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CheckinCallback;
import unnamed.CheckinResult;

/**
 * Stand-in for the VPN service's daily check-in. The service can't be had here: the first
 * check-in of a calendar day grants a fixed amount of free data, another on the same day fails.
 */
public class c {

    /** The daily grant, in KB. */
    private static final long DAILY_GRANT_KB = 50 * 1024;

    public static void a(Context context, long id, com.gomo.vpnbusiness.view.b.a settings,
            final CheckinCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("vpn_checkin", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        final boolean first = !today.equals(preferences.getString("day", null));
        preferences.edit().putString("day", today).apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (first) {
                    callback.onSuccess(new CheckinResult(DAILY_GRANT_KB));
                } else {
                    callback.onFailure(409, "Already checked in today", null, null);
                }
            }
        });
    }
}
