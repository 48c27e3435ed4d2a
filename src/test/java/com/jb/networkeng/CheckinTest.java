/*
 * Checks the daily check-in reached from the home screen, and the size formatter. The first
 * check-in tap opens the free-data result screen and records a preference key. A second tap on the
 * same day opens nothing, and the coin icon only shows a toast.
 */
package com.jb.networkeng;

import android.content.Context;
import android.content.Intent;

import com.jb.networkeng.function.vpn.VpnGetDataResultActivity;
import com.jb.networkeng.homex.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import unnamed.FormatUtils;

import static org.junit.Assert.*;

public class CheckinTest extends Home {

    @Test
    public void firstCheckinOfTheDayGrantsFreeDataTheSecondNothingCoinsHaveNoOffers() throws Exception {
        IndexActivity home = start();
        Intent result = tap(home, R.id.fl_day_check_container);
        assertEquals(VpnGetDataResultActivity.class.getName(), result.getComponent().getClassName());
        // The grant arrives as 51200 KB, which is 50 × 1024 KB, so it reads as 50.00 MB with two
        // decimals.
        assertEquals("+50.00 MB free data", screenText(open(VpnGetDataResultActivity.class, result)));
        Context app = RuntimeEnvironment.getApplication();
        // The check-in is expected to be recorded under this key, in the preferences file named
        // after the package.
        assertTrue(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .contains("ket_last_day_check_time"));
        // It is the same calendar day, so the second check-in opens no screen.
        assertNull(tap(home, R.id.fl_day_check_container));
        tap(home, R.id.iv_vpn_title_coin);
        assertEquals("No offers available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatSizeTakesTheLargestUnitThatKeepsOneOrMore() {
        Locale locale = Locale.getDefault();
        // German uses a comma as the decimal separator, so the expected dots mean the formatter
        // must not follow the default locale. The finally block restores the default for later
        // tests in the same JVM.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 1023 stays in B, and 1024 becomes 1 KB. GB is the top unit, so 2048 GB does not move
            // up to a larger unit.
            assertArrayEquals(new String[] {"1023.00", "B"}, FormatUtils.formatSize(1023));
            assertArrayEquals(new String[] {"1.00", "KB"}, FormatUtils.formatSize(1024));
            assertArrayEquals(new String[] {"1.50", "MB"}, FormatUtils.formatSize(1.5 * 1024 * 1024));
            assertArrayEquals(new String[] {"1.00", "GB"}, FormatUtils.formatSize(1024.0 * 1024 * 1024));
            assertArrayEquals(new String[] {"2048.00", "GB"}, FormatUtils.formatSize(2048.0 * 1024 * 1024 * 1024));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
