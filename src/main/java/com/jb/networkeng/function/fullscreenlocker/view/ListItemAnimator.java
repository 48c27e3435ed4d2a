package com.jb.networkeng.function.fullscreenlocker.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The item animator of the boost screen's app row.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
