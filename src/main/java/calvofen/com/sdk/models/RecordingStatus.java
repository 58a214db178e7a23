/*
 * Two recording states, each carrying an int code (1 or 2) that value() returns and valueOf(int)
 * maps back.
 */
package calvofen.com.sdk.models;

public enum RecordingStatus {
    NOT_RECORDING(1),
    RECORDING(2);

    private int value;

    RecordingStatus(int val) {
        this.value = val;
    }

    public int value() {
        return value;
    }

    /**
     * Any code other than 2 yields NOT_RECORDING, e.g. 0 or 7.
     */
    public static RecordingStatus valueOf(int i) {
        switch (i) {
            case 1:
                return NOT_RECORDING;
            case 2:
                return RECORDING;
            default:
                return RecordingStatus.NOT_RECORDING;
        }
    }
}
