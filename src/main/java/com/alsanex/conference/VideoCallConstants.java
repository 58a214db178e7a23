/*
 * Maps each video-call request step (request, accept, decline, cancel) to its string key in
 * videoCallKey.
 */
package com.alsanex.conference;

public class VideoCallConstants {

    public enum VideoRequestType {
        VIDEO_REQUEST("video_request"),
        VIDEO_REQ_ACCEPT("video_req_accept"),
        VIDEO_REQ_DECLINE("video_req_decline"),
        VIDEO_REQ_CANCEL("video_req_cancel");

        String videoCallKey = "";

        private VideoRequestType(String key) {
            this.videoCallKey = key;
        }
    }
}
