/*
 * Marks one tab as selected and tells the hosting activity, which must implement
 * HomeContract.Callback, whether to show the header or the content.
 */
package com.jb.networkeng.homex;

import android.app.Activity;
import android.view.View;

import com.jb.networkeng.R;

import unnamed.HomeContract;

/**
 * The home screen's tabs. Selecting one tells the activity which parts of the screen to show.
 */
public class TabNavigator {

    private final Activity activity;
    private View[] tabs;

    public TabNavigator(Activity activity) {
        this.activity = activity;
    }

    /** Looks the tabs up and marks tab 0, without calling the activity back. */
    public void init() {
        // init must run before select, because mark walks this array.
        tabs = new View[] {activity.findViewById(R.id.ib_home)};
        mark(0);
    }

    public void select(int index) {
        mark(index);
        HomeContract.Callback callback = (HomeContract.Callback) activity;
        // Tab 0 shows the header and hides the content; any other index does the reverse.
        callback.onHeadStateChanged(index == 0);
        callback.onContentStateChanged(index != 0);
    }

    private void mark(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
