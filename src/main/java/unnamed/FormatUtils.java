/*
 * Scales a byte count into a two-decimal number and a unit.
 */
package unnamed;

import java.util.Locale;

/**
 * Formats sizes for display.
 */
public class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * Returns the size as {number, unit}: two decimals in the largest unit that keeps the number
     * at 1 or more.
     */
    public static String[] formatSize(double bytes) {
        int unit = 0;
        // Stops at GB: 1536 gives 1.50 KB, anything below 1024 stays in bytes, and larger sizes
        // grow past 1024 GB. Locale.US keeps a dot as the decimal mark.
        while (bytes >= 1024 && unit < UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return new String[] {String.format(Locale.US, "%.2f", bytes), UNITS[unit]};
    }
}
