package unnamed;

/**
 * Stand-in for the VPN service's check-in result: the free data granted, in KB.
 */
public class CheckinResult {

    private final long data;

    public CheckinResult(long data) {
        this.data = data;
    }

    public long getData() {
        return data;
    }
}
