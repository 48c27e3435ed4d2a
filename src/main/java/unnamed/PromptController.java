/*
 * Chains three prompts through the listener. The first asks whether the user likes the app: yes
 * leads to the second, which opens the store page, and no leads to the third, which opens
 * feedback. Each handler dismisses its own prompt before doing anything else, and the declining
 * button of the second and third prompts only dismisses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jb.networkeng.TheApplication;

/**
 * Runs the three rating prompts: do you like the app, then rate it, or else send feedback.
 */
public class PromptController {

    /** Shows and dismisses the prompts; implemented by the home screen. */
    public interface Listener {

        void showFirstPrompt(PromptDialog.Action action);

        void showSecondPrompt(PromptDialog.Action action);

        void showThirdPrompt(PromptDialog.Action action);

        void dismissFirstPrompt();

        void dismissSecondPrompt();

        void dismissThirdPrompt();

        void openFeedback();

        boolean isOnline();
    }

    private final Listener listener;

    public PromptController(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only shows the first prompt; everything after that happens in its button handlers.
     */
    public void start() {
        listener.showFirstPrompt(new PromptDialog.Action() {
            @Override
            public void onPositive() {
                listener.dismissFirstPrompt();
                listener.showSecondPrompt(new PromptDialog.Action() {
                    @Override
                    public void onPositive() {
                        listener.dismissSecondPrompt();
                        openStore();
                    }

                    @Override
                    public void onNegative() {
                        listener.dismissSecondPrompt();
                    }
                });
            }

            @Override
            public void onNegative() {
                listener.dismissFirstPrompt();
                listener.showThirdPrompt(new PromptDialog.Action() {
                    @Override
                    public void onPositive() {
                        listener.dismissThirdPrompt();
                        listener.openFeedback();
                    }

                    @Override
                    public void onNegative() {
                        listener.dismissThirdPrompt();
                    }
                });
            }
        });
    }

    private void openStore() {
        // The application context is not an activity, so the intent needs FLAG_ACTIVITY_NEW_TASK
        // to start.
        Context context = TheApplication.getAppContext();
        // The market scheme asks a store app for this app's own page, by package name.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
