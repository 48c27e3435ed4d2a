/*
 * Puts up a dialog that offers the VPN screen. Only the positive button starts VpnActivity, and it
 * does so from the same context that built the dialog; the cancel button has no listener, so it
 * only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jb.networkeng.R;
import com.jb.networkeng.function.vpn.VpnActivity;

/**
 * Offers the free VPN to a user on mobile data.
 */
public class VpnPrompt {

    /**
     * This must be an Activity context, because show() adds a dialog window that needs an
     * activity's window token.
     */
    private final Context context;

    public VpnPrompt(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.vpn_prompt)
                .setPositiveButton(R.string.vpn_prompt_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, VpnActivity.class));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
