package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the ad service's offer wall. The service can't be had here, so it has no offers
 * and says so.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, boolean showLoading, boolean fullScreen, int adId, int entrance) {
        Toast.makeText(activity, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
