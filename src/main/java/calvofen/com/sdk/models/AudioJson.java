/*
 * Holds audio samples as doubles along with a duration, and copies lists on the way in and out so
 * that no caller shares the stored list.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)

public class AudioJson {

    private List<Double> data;


    private long duration;

    public List<Double> getData() {
        // Returns a new list on each call, which is empty if no data was ever set.
        List<Double> destination = new ArrayList<>();
        if (null != data) {
            destination.addAll(data);
        }
        return destination;
    }

    public long getDuration() {
        return duration;
    }

    public void setData(List<Double> data) {
        // A null argument is ignored and keeps the earlier samples; otherwise the stored list is
        // cleared and refilled from the argument.
        if(null != data) {
            if(null == this.data) {
               this.data = new ArrayList<>();
            } else {
                this.data.clear();
            }

            this.data.addAll(data);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
