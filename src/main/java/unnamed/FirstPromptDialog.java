/*
 * Binds the first prompt's message and button texts; the host sets its action before the buttons
 * are used.
 */
package unnamed;

import android.content.Context;

import com.jb.networkeng.R;

/**
 * The first rating prompt: it asks whether the user likes the app.
 */
public class FirstPromptDialog extends PromptDialog {

    public FirstPromptDialog(Context context) {
        super(context, R.string.rate_first, R.string.rate_yes, R.string.rate_no);
    }
}
