/*
 * An immutable value object for one report as parsed from JSON by Gson, with each field mapped to
 * a snake_case key through @SerializedName. The numbers are boxed, so a missing key leaves null
 * rather than zero, and callers must check for null before unboxing. equals, hashCode and toString
 * cover all fourteen fields, and Serializable lets the whole item be serialized with Java
 * serialization.
 */
package com.alsanex.speechanalyzer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReportsItem implements Serializable {
    /**
     * endDate and startDate are stored as Long exactly as the JSON gives them; nothing here
     * converts units.
     */
    @SerializedName("end_date")
    private final Long endDate;

    @SerializedName("metric_unit")
    private final Integer metricUnit;

    @SerializedName("percentile_overall")
    private final Float percentileOverall;

    /**
     * The getter returns this same list, so changes made through it alter the item even though the
     * field is final.
     */
    @SerializedName("data")
    private final ArrayList<GraphDataItem> data;

    @SerializedName("low_range")
    private final Float lowRange;

    @SerializedName("minutes")
    private final Integer minutes;

    @SerializedName("metric_type")
    private final Integer metricType;

    /**
     * count has no getter; it is read only by equals, hashCode and toString.
     */
    @SerializedName("count")
    private final Integer count;

    @SerializedName("high_range")
    private final Float highRange;

    @SerializedName("value_overall")
    private final Float valueOverall;

    @SerializedName("start_date")
    private final Long startDate;

    @SerializedName("title")
    private final String title;

    /**
     * The JSON key and the getter use metric_type_title while the field is metricTypeText; the
     * field can be renamed without affecting parsing as long as the annotation stays.
     */
    @SerializedName("metric_type_title")
    private final String metricTypeText;

    @SerializedName("description")
    private final String description;

    public final Long getEndDate() {
        return endDate;
    }

    public final Integer getMetricUnit() {
        return metricUnit;
    }

    public final Float getPercentileOverall() {
        return percentileOverall;
    }

    public final ArrayList<GraphDataItem> getData() {
        return data;
    }

    public final Float getLowRange() {
        return lowRange;
    }

    public final Integer getMinutes() {
        return minutes;
    }

    public final Integer getMetricType() {
        return metricType;
    }

    public final Float getHighRange() {
        return highRange;
    }

    public final Float getValueOverall() {
        return valueOverall;
    }

    public final Long getStartDate() {
        return startDate;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMetricTypeTitle() {
        return metricTypeText;
    }

    public final String getDescription() {
        return description;
    }

    // All values empty; the text fields default to "" rather than null
    public ReportsItem() {
        // Gson uses a no-argument constructor when one exists, so any key missing from the JSON
        // keeps the value set here.
        this(null, null, null, null, null, null, null, null, null, null, null, "", "", "");
    }

    /**
     * Each argument is stored as given, nulls included; nothing is checked or copied, so data
     * stays shared with the caller.
     */
    public ReportsItem(
                       Long endDate,
                       Integer metricUnit,
                       Float percentileOverall,
                       ArrayList<GraphDataItem> data,
                       Float lowRange,
                       Integer minutes,
                       Integer metricType,
                       Integer count,
                       Float highRange,
                       Float valueOverall,
                       Long startDate,
                       String title,
                       String metricTypeTitle,
                       String description) {
        this.endDate = endDate;
        this.metricUnit = metricUnit;
        this.percentileOverall = percentileOverall;
        this.data = data;
        this.lowRange = lowRange;
        this.minutes = minutes;
        this.metricType = metricType;
        this.count = count;
        this.highRange = highRange;
        this.valueOverall = valueOverall;
        this.startDate = startDate;
        this.title = title;
        this.metricTypeText = metricTypeTitle;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise only another ReportsItem can match.
        if (this != other) {
            if (other instanceof ReportsItem) {
                ReportsItem otherItem = (ReportsItem) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Float
                // fields therefore compare by Float.equals, where NaN equals NaN and 0.0f differs
                // from -0.0f. data compares element by element in list order.
                if (kotlin.jvm.internal.Intrinsics.areEqual(endDate, otherItem.endDate) && kotlin.jvm.internal.Intrinsics.areEqual(metricUnit, otherItem.metricUnit)
                        && kotlin.jvm.internal.Intrinsics.areEqual(percentileOverall, otherItem.percentileOverall)
                        && kotlin.jvm.internal.Intrinsics.areEqual(data, otherItem.data) && kotlin.jvm.internal.Intrinsics.areEqual(lowRange, otherItem.lowRange)
                        && kotlin.jvm.internal.Intrinsics.areEqual(minutes, otherItem.minutes) && kotlin.jvm.internal.Intrinsics.areEqual(metricType, otherItem.metricType)
                        && kotlin.jvm.internal.Intrinsics.areEqual(count, otherItem.count) && kotlin.jvm.internal.Intrinsics.areEqual(highRange, otherItem.highRange)
                        && kotlin.jvm.internal.Intrinsics.areEqual(valueOverall, otherItem.valueOverall)
                        && kotlin.jvm.internal.Intrinsics.areEqual(startDate, otherItem.startDate)
                        && kotlin.jvm.internal.Intrinsics.areEqual((Object) title, (Object) otherItem.title)
                        && kotlin.jvm.internal.Intrinsics.areEqual((Object) metricTypeText, (Object) otherItem.metricTypeText)
                        && kotlin.jvm.internal.Intrinsics.areEqual((Object) description, (Object) otherItem.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null field adds 0.
        // Example: if every field is null except description "a", the result stays 0 through each
        // step and ends as 0 + 97 = 97. Int overflow wraps, which keeps the result deterministic.
        int result = (endDate != null ? endDate.hashCode() : 0) * 31;
        result = (result + (metricUnit != null ? metricUnit.hashCode() : 0)) * 31;
        result = (result + (percentileOverall != null ? percentileOverall.hashCode() : 0)) * 31;
        result = (result + (data != null ? data.hashCode() : 0)) * 31;
        result = (result + (lowRange != null ? lowRange.hashCode() : 0)) * 31;
        result = (result + (minutes != null ? minutes.hashCode() : 0)) * 31;
        result = (result + (metricType != null ? metricType.hashCode() : 0)) * 31;
        result = (result + (count != null ? count.hashCode() : 0)) * 31;
        result = (result + (highRange != null ? highRange.hashCode() : 0)) * 31;
        result = (result + (valueOverall != null ? valueOverall.hashCode() : 0)) * 31;
        result = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (metricTypeText != null ? metricTypeText.hashCode() : 0)) * 31;
        return result + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Uses field names, so metricTypeText appears under that name rather than the JSON key;
        // data prints through ArrayList.toString.
        return "ReportsItem(endDate=" + endDate + ", metricUnit=" + metricUnit + ", percentileOverall="
                + percentileOverall + ", data=" + data + ", lowRange=" + lowRange + ", minutes=" + minutes
                + ", metricType=" + metricType + ", count=" + count + ", highRange=" + highRange
                + ", valueOverall=" + valueOverall + ", startDate=" + startDate + ", title=" + title
                + ", metricTypeText=" + metricTypeText + ", description=" + description + ")";
    }
}
