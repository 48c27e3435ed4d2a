/*
 * Runs the app once under Robolectric, the way a launcher tap would, and prints what a user would
 * see. It prints the class of the activity on top, then every visible, non-empty text in the home
 * window, depth first in child order.
 */
package com.jb.networkeng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jb.networkeng.homex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The start, `mvn -q test -Dtest=AppRun`: starts the launcher activity as Android does. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity home = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
        // peekNextStartedActivity leaves the intent queued. A null result means the home activity
        // itself stayed on top.
        Intent top = shadowOf(home).peekNextStartedActivity();
        System.out.println("On top: " + (top == null ? home.getClass() : top.getComponent().getClassName()));
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown() is false if the view or any of its ancestors is not visible, so text inside
        // hidden parts of the tree is skipped. An empty TextView prints nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
