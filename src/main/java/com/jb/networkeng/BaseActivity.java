/*
 * Base of every screen here: onCreate stores the activity in a shared field, and setContentText
 * replaces the whole layout with a single text view.
 */
package com.jb.networkeng;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The activity every screen extends. It keeps itself as {@link #context} for its subclasses.
 */
public class BaseActivity extends Activity {

    /**
     * Null until onCreate runs, so subclasses read it only after calling super.onCreate.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** Shows one text as the whole screen. */
    protected void setContentText(CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
