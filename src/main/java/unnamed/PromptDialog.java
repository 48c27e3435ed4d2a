/*
 * Alert dialog base for the rating prompts. Subclasses pass the message and button string ids, and
 * one shared click listener sends the positive button to Action.onPositive and any other to
 * onNegative.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A rating prompt: a message and two buttons that call its {@link Action}.
 */
public class PromptDialog extends AlertDialog {

    /** What the two buttons do. */
    public interface Action {

        void onPositive();

        void onNegative();
    }

    /**
     * Must be set through setAction before a button is tapped; the listener reads it at tap time,
     * so it can be swapped later.
     */
    private Action action;

    protected PromptDialog(Context context, int message, int positive, int negative) {
        super(context);
        setMessage(context.getString(message));
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a positive and a negative button are added, so any other tap code goes to
                // onNegative.
                if (which == BUTTON_POSITIVE) {
                    action.onPositive();
                } else {
                    action.onNegative();
                }
            }
        };
        setButton(BUTTON_POSITIVE, context.getString(positive), buttons);
        setButton(BUTTON_NEGATIVE, context.getString(negative), buttons);
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
