/*
 * Binds the second prompt's message and its rate-now and later button texts.
 */
package unnamed;

import android.content.Context;

import com.jb.networkeng.R;

/**
 * The second rating prompt: it asks for a rating in the store.
 */
public class SecondPromptDialog extends PromptDialog {

    public SecondPromptDialog(Context context) {
        super(context, R.string.rate_second, R.string.rate_now, R.string.later);
    }
}
