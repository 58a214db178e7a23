/*
 * Event naming a file to play, built empty by Jackson or with the file name by calling code.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * The type name spells Emosphere with a lower-case s, unlike the class name, and getType returns
 * the same spelling.
 */
@JsonTypeName("PlayEmosphere")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayEmoSphere extends Event {

    private String fileName;

    public PlayEmoSphere() {
    }

    public PlayEmoSphere(String name) {
        super();

        fileName = name;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String getType() {
        return "PlayEmosphere";
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
