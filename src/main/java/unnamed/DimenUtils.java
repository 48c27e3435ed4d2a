/*
 * Converts dp to pixels using the system density.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Converts sizes by the system's display density, so that it works before any Context exists.
 */
public class DimenUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds the result: 6 dp at density 2.625 gives 15.75 + 0.5,
        // so 16 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
