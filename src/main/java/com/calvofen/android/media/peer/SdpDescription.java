/*
 * Holds an SDP type and body, and extracts the first SSRC found in the body.
 */
package com.calvofen.android.media.peer;

public class SdpDescription {
    private String mType;
    private String mSdp;
    private long mSsrc;

    public SdpDescription(String type, String sdp) {
        mType = type;
        mSdp = sdp;
        mSsrc = 0;

        // Takes the number after the first line containing "a=ssrc:"; for "a=ssrc:1234 cname:x"
        // mSsrc becomes 1234, and it stays 0 if no line matches. A non-numeric value throws
        // NumberFormatException from the constructor.
        String[] lines = sdp.split("\\r?\\n");
        for (String line : lines) {
            if (line.contains("a=ssrc:")) {
                String val = line.substring(7).split("\\s")[0];
                mSsrc = Long.parseLong(val);
                break;
            }
        }
    }

    public String getSdp() {
        return mSdp;
    }

    public long getSsrc() {
        return mSsrc;
    }

    public String getType() {
        return mType;
    }

    public void setSdp(String sdp) {
        mSdp = sdp;
    }

    public void setSsrc(long ssrc) {
        mSsrc = ssrc;
    }

    public void setType(String type) {
        mType = type;
    }
}
