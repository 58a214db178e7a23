/*
 * Holds a parsed response made of a list of ReportsItem entries and a count, both filled by Gson
 * from the "reports" and "count" keys. Either field stays null when its key is absent. Unlike the
 * Parcelable models, this class has no Parcel support.
 */
package com.alsanex.speechanalyzer;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class ReportData {

    @SerializedName("reports")
    private final List<ReportsItem> reports;
    public final List<ReportsItem> getReports() {return reports;}

    @SerializedName("count")
    private final Integer count;
    public final Integer getCount() {return count;}

    /**
     * The count is stored as given and is not checked against the size of the reports list.
     */
    public ReportData(List<ReportsItem> reports, Integer count) {
        this.reports = reports;
        this.count = count;
    }

    public ReportData(){
        // Both fields start as null here for Gson to fill.
        this(null,null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ReportData) {
            final ReportData other = (ReportData) obj;
            // The reports lists compare element by element in order, using each ReportsItem's
            // equals method.
            if (Objects.equals(this.reports, other.reports) && Objects.equals(this.count, other.count)) return true;
        }

        return false;
    }
    
    @Override
    public int hashCode() {
        // Combines reports and count in the same order as equals, so equal objects hash equally.
        int result = Objects.hashCode(reports);
        result = result * 31 + Objects.hashCode(count);
        return result;
    }

    @Override
    public String toString() {
        return "ReportData("
                + "reports=" + reports + ", "
                + "count=" + count
                + ")";
    }
}
