/*
 * Measures with the elapsed-realtime clock, which keeps counting during sleep, and logs the result
 * under the context's simple class name.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Logs how long a screen lived, from {@link #start()} to {@link #stop()}.
 */
public class ScreenTracker {

    private final Context context;
    private long startTime;

    public ScreenTracker(Context context) {
        this.context = context;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        // If stop runs without start, startTime is 0 and the figure is the time since boot.
        LogUtils.debug("ScreenTracker", context.getClass().getSimpleName() + " lived "
                + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
