/*
 * Starts PromptController only after several checks pass: a resume time must be set and be at
 * least config.leastTimeAway old, the guide must never have run, the stored click count must reach
 * config.clicksNeeded, and the listener must be online. The click count and the shown flag live in
 * the app's preferences, so they persist across launches.
 */
package unnamed;

import android.content.SharedPreferences;

import com.jb.networkeng.TheApplication;

/**
 * Decides when the home screen starts the rating guide: once, after enough recorded clicks, on a
 * return after enough time away, while online.
 */
public class RatePresenter {

    private static final String KEY_SHOWN = "rate_guide_shown";
    private static final String KEY_CLICKS = "rate_clicks";

    private PromptController.Listener listener;
    private PromptController controller;
    private final RateConfig config;
    private long lastResumeTime;

    public RatePresenter(PromptController.Listener listener, RateConfig config) {
        this.listener = listener;
        this.config = config;
        this.controller = new PromptController(listener);
    }

    /** Counts a click: 1 a boost, 2 a function, 3 a detection. */
    public static void recordClick(int type) {
        SharedPreferences preferences = UiUtils.getPreferences(TheApplication.getAppContext());
        // The type is ignored and every call adds one, so three calls of any kind meet the default
        // threshold of 3.
        preferences.edit().putInt(KEY_CLICKS, preferences.getInt(KEY_CLICKS, 0) + 1).apply();
    }

    public void tryShowRate() {
        // With the default 10000 ms, a resume time 4000 ms old returns early, and 0 means no
        // resume time has been set yet. After destroy, the null listener also stops the method
        // here.
        if (listener == null || lastResumeTime == 0
                || System.currentTimeMillis() - lastResumeTime < config.leastTimeAway) {
            return;
        }
        SharedPreferences preferences = UiUtils.getPreferences(TheApplication.getAppContext());
        if (preferences.getBoolean(KEY_SHOWN, false)
                || preferences.getInt(KEY_CLICKS, 0) < config.clicksNeeded || !listener.isOnline()) {
            return;
        }
        // Set before starting, so the guide runs at most once, even if every prompt is declined.
        preferences.edit().putBoolean(KEY_SHOWN, true).apply();
        controller.start();
    }

    public void updateResumeTime(long time) {
        lastResumeTime = time;
    }

    public void destroy() {
        listener = null;
        controller = null;
    }
}
