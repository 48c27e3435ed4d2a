/*
 * Subclasses the library's sliding-up panel without changing how it behaves, so layouts can name
 * it from this package; both constructors only pass their arguments on.
 */
package com.jb.networkeng.common.ui.splview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's slide-up panel.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    /**
     * Layout inflation from XML uses this constructor.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
