/*
 * Checks when the rating prompt appears on a return to home. Three recorded clicks were enough and
 * two were not, 11 s away was enough and 9 s was not, it needs a network, and it shows only once.
 * A yes leads to a second prompt and then a store link; a no leads to a feedback prompt and then
 * FeedbackActivity.
 */
package com.jb.networkeng;

import android.app.AlertDialog;
import android.content.Intent;

import com.jb.networkeng.function.menu.FeedbackActivity;
import com.jb.networkeng.homex.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.RatePresenter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RateTest extends Home {

    /**
     * The prompt is expected to show on resume, after the time spent paused, which is measured on
     * the looper clock.
     */
    private static void returnAfter(ActivityController<IndexActivity> home, long millis) {
        home.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        home.resume();
    }

    private static void answer(String message, int button) {
        // Reads the newest dialog, checks its message and presses the button. It then runs the
        // looper so that the next dialog or activity appears.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(prompt).getMessage().toString());
        prompt.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void afterUseAReturnOffersTheGuideAndLikingItLeadsToTheStore() {
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        for (int i = 0; i < 3; i++) {
            RatePresenter.recordClick(2);
        }
        returnAfter(home, 11000);
        answer("Do you like this app?", AlertDialog.BUTTON_POSITIVE);
        answer("Would you rate it in the store?", AlertDialog.BUTTON_POSITIVE);
        // The store intent is started from the application rather than the activity, so it is read
        // from the application's shadow.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jb.networkeng", store.getDataString());
    }

    @Test
    public void guideWaitsForClicksTimeAwayAndNetworkShowsOnceAndNoLeadsToFeedback() {
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        RatePresenter.recordClick(1);
        // Two clicks only, with arguments 1 and 3, so no prompt after 11 s.
        RatePresenter.recordClick(3);
        returnAfter(home, 11000);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        RatePresenter.recordClick(2);
        // Three clicks now, but only 9 s away, so still no prompt.
        returnAfter(home, 9000);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // State 1 means no network, so 11 s away still shows nothing.
        network(1);
        returnAfter(home, 11000);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        network(2);
        // A newly created home doesn't prompt; only a return to home does.
        Robolectric.buildActivity(IndexActivity.class).setup();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        returnAfter(home, 11000);
        answer("Do you like this app?", AlertDialog.BUTTON_NEGATIVE);
        answer("Tell us what to improve?", AlertDialog.BUTTON_POSITIVE);
        Intent feedback = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // One more return after the prompt was answered, checked by the count below.
        returnAfter(home, 11000);
        // The first prompt and the third that it led to; none again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
