package unnamed;

/**
 * Stand-in for the VPN service's check-in callback (see com.gomo.vpnsdk.c).
 */
public interface CheckinCallback {

    void onSuccess(CheckinResult result);

    void onFailure(int statusCode, String body, String logId, Exception e);
}
