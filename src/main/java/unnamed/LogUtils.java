/*
 * Writes debug-level messages to the Android log under the given tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
