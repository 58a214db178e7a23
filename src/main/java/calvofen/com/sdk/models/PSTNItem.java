/*
 * Describes one PSTN entry with a node code, id, value and level, a leaf flag and a phone number.
 * Every value comes from JSON through the setters, and unknown keys are skipped.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PSTNItem {

    /**
     * False when the JSON omits it, since the field is a primitive boolean; nodeLevel likewise
     * defaults to 0.
     */
    private boolean leaf;

    private String nodeCode;
    private String nodeId;
    private int nodeLevel;
    private String nodeValue;
    /**
     * Null unless the JSON supplies it, and this class does not tie it to the leaf flag.
     */
    private String phoneNumber;

    public PSTNItem() {
        //Required by Jackson
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getNodeId() {
        return nodeId;
    }

    public int getNodeLevel() {
        return nodeLevel;
    }

    public String getNodeValue() {
        return nodeValue;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeLevel(int nodeLevel) {
        this.nodeLevel = nodeLevel;
    }

    public void setNodeValue(String nodeValue) {
        this.nodeValue = nodeValue;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
