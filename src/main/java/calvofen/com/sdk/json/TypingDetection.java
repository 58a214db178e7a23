/*
 * Event telling whether the user is typing. The flag is false unless set.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("TypingDetection")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TypingDetection extends Event {

    private boolean typing;

    public TypingDetection() {
    }

    public TypingDetection(boolean typing) {
        super();

        this.typing = typing;
    }

    @Override
    public String getType() {
        return "TypingDetection";
    }

    /**
     * Named getTyping rather than isTyping, and Jackson still maps it to a property named typing.
     */
    public boolean getTyping() {
        return this.typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

}
