package capture.rpc;

/**
 * Settings of the weak-network simulation, kept for the process: the mode ({@link #TYPE_OFF_NETWORK},
 * {@link #TYPE_TIMEOUT} or {@link #TYPE_SPEED_LIMIT}), the timeout in milliseconds and the request
 * and response speed limits in KB/s. A value of 0 or less given to {@link #setParameter} keeps the
 * current one.
 */
public final class WeakNetworkManager {

    public static final int TYPE_OFF_NETWORK = 0;
    public static final int TYPE_TIMEOUT = 1;
    public static final int TYPE_SPEED_LIMIT = 2;

    private static final WeakNetworkManager INSTANCE = new WeakNetworkManager();

    private volatile boolean enabled = true;
    private volatile int type = TYPE_TIMEOUT;
    private volatile long timeout = 2000L;
    private volatile long requestSpeed = 1L;
    private volatile long responseSpeed = 1L;

    private WeakNetworkManager() {
    }

    public static WeakNetworkManager getInstance() {
        return INSTANCE;
    }

    /** Whether the simulation settings can be used. */
    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    /** Sets the mode; an unknown number is ignored. */
    public void setType(int type) {
        if (type == TYPE_OFF_NETWORK || type == TYPE_TIMEOUT || type == TYPE_SPEED_LIMIT) {
            this.type = type;
        }
    }

    public long getTimeout() {
        return timeout;
    }

    public long getRequestSpeed() {
        return requestSpeed;
    }

    public long getResponseSpeed() {
        return responseSpeed;
    }

    public void setParameter(long timeout, long requestSpeed, long responseSpeed) {
        if (timeout > 0) this.timeout = timeout;
        if (requestSpeed > 0) this.requestSpeed = requestSpeed;
        if (responseSpeed > 0) this.responseSpeed = responseSpeed;
    }
}
