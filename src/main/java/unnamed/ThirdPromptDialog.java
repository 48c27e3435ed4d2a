/*
 * Binds the third prompt's message and its feedback and later button texts.
 */
package unnamed;

import android.content.Context;

import com.jb.networkeng.R;

/**
 * The third rating prompt: it asks for feedback.
 */
public class ThirdPromptDialog extends PromptDialog {

    public ThirdPromptDialog(Context context) {
        super(context, R.string.rate_third, R.string.feedback, R.string.later);
    }
}
