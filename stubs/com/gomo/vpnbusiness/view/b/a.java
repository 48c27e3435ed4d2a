package com.gomo.vpnbusiness.view.b;

import android.view.View;

/**
 * Stand-in for the VPN service's check-in dialog settings. The stand-in shows no dialog, so the
 * settings are taken and not kept.
 */
public class a {

    public a b(View anchor) {
        return this;
    }

    public a a(Object listener) {
        return this;
    }

    public a a(int style) {
        return this;
    }
}
