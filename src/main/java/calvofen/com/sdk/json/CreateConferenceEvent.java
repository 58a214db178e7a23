/*
 * Plain bean for creating a conference. It holds a meeting id, a list of guest ids, a list of
 * guest e-mails and a user message. Unknown JSON properties are ignored on read. Unlike the event
 * classes, it does not extend Event.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateConferenceEvent {
        private String meetingId;
        private List<String> guestIds;
        private List<String> guestMails;
        private String userMessage;

        /**
         * All four values are stored as given, with no checks. The lists keep the caller's
         * references, so later changes to those lists show through the getters.
         */
        public CreateConferenceEvent(String meetingId,
                                     List<String> guestIds,
                                     List<String> guestMails,
                                     String userMessage) {
            this.meetingId = meetingId;
            this.guestIds = guestIds;
            this.guestMails = guestMails;
            this.userMessage = userMessage;
        }

        public List<String> getGuestIds() {
            return guestIds;
        }

        public List<String> getGuestMails() {
            return guestMails;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public String getUserMessage() {
            return userMessage;
        }

        public void setGuestIds(List<String> guestIds) {
            this.guestIds = guestIds;
        }

        public void setGuestMails(List<String> guestMails) {
            this.guestMails = guestMails;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public void setUserMessage(String userMessage) {
            this.userMessage = userMessage;
        }
}
