/*
 * Connection states for a remote user; next maps the disconnected and fluctuating flags to the
 * state to move to, or null when the state should stay.
 */
package calvofen.com.sdk.core.services.localstats;

public enum LocalStatsUserTypes
{
    DEFAULT, CONNECTING, CONNECTED, FLUCTUATES, DISCONNECTED;

    public LocalStatsUserTypes next(boolean disconnected, boolean fluctuates)
    {
        // default >> connecting, disconnected
        // connecting >> connected, disconnected
        // connected >> fluctuates, disconnected
        // fluctuates >> connected, disconnected
        // disconnected >> connecting, connected

        switch (this) {
            case CONNECTING :
            case FLUCTUATES :
                if (disconnected) return DISCONNECTED;
                // While fluctuating, CONNECTING and FLUCTUATES stay unchanged; only steady growth
                // promotes them to CONNECTED.
                if (fluctuates) return null;
                else return CONNECTED;
            case CONNECTED :
                if (disconnected) return DISCONNECTED;
                if (fluctuates) return FLUCTUATES;
                else return null;
            // From DISCONNECTED, steady packet growth goes straight to CONNECTED, while growth
            // seen only over the 3 second window gives CONNECTING.
            case DISCONNECTED:
                if (disconnected) return null;
                if (fluctuates) return CONNECTING;
                else return CONNECTED;
            case DEFAULT :
            default :
                if (disconnected) return DISCONNECTED;
                if (fluctuates) return CONNECTING;
                else return null;
        }
    }
}
