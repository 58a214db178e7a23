package calvofen.com.sdk.core.abs.information;

import java.util.HashMap;

/**
 * One ConferenceInformation per conference id, created the first time the id is asked for.
 */
public class ConferenceInformationHolder {
    private final HashMap<String, ConferenceInformation> informations = new HashMap<>();

    public synchronized ConferenceInformation getInformation(String conferenceId) {
        ConferenceInformation information = informations.get(conferenceId);
        if (null == information) {
            information = new ConferenceInformation(conferenceId);
            informations.put(conferenceId, information);
        }
        return information;
    }
}
