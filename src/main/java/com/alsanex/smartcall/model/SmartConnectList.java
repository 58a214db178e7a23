/*
 * Wraps the JSON object whose "list" key holds an array of SmartCallItem entries. Gson fills it,
 * and a missing key leaves the list null.
 */
package com.alsanex.smartcall.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class SmartConnectList implements Serializable {

    @SerializedName("list")
    private final List<SmartCallItem> list;

    /**
     * Returns the stored list itself, which is null when the payload had no "list" key.
     */
    public List<SmartCallItem> getList() {
        return list;
    }

    public SmartConnectList(){
        this(null);
    }

    public SmartConnectList(List<SmartCallItem> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof SmartConnectList) {
            final SmartConnectList other = (SmartConnectList) obj;
            // Lists compare element by element, in order, using SmartCallItem.equals.
            if (Objects.equals(this.list, other.list)) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(list);
    }

    @Override
    public String toString() {
        return "SmartConnetList("
                + "list=" + list
                + ")";
    }
}
