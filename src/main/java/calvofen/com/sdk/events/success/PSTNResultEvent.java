/*
 * Holds PSTN results: a node type name, a list of PSTNItem values and a total count. All are plain
 * fields, filled through the default constructor and the setters.
 */
package calvofen.com.sdk.events.success;

import java.util.List;

import calvofen.com.sdk.models.PSTNItem;

public class PSTNResultEvent {
    private String nodeTypeName;
    private List<PSTNItem> results;
    /**
     * Set independently of results, so it can differ from results.size(). Nothing here keeps the
     * two in step.
     */
    private int totalCount;

    public String getNodeTypeName() {
        return this.nodeTypeName;
    }

    public List<PSTNItem> getResults() {
        return this.results;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setNodeTypeName(String nodeTypeName) {
        this.nodeTypeName = nodeTypeName;
    }

    public void setResults(List<PSTNItem> results) {
        this.results = results;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
