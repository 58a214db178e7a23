/*
 * Holds one data point of a report, parsed from JSON through Gson and passable between Android
 * components as a Parcelable. It carries comment and tip strings, a paid flag, a value, a nested
 * Benchmark, start and end times, a report id and a report sequence. valueCalculated is the only
 * mutable field; it has no SerializedName, so Gson binds it by its field name, and callers can
 * also set it after parsing. writeToParcel and the Parcel constructor move the eleven fields in
 * one fixed order, with the Benchmark written as a nested Parcelable. The two must stay in step.
 */
package com.alsanex.speechanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GraphDataItem implements Parcelable {

    /**
     * Returns null until a payload supplies the value or setValueCalculated is called.
     */
    public Float getValueCalculated() {
        return valueCalculated;
    }

    /**
     * equals and hashCode both include this field. Changing it after the item is stored in a
     * HashSet, or used as a HashMap key, leaves the item in the wrong hash bucket, so lookups then
     * miss it.
     */
    private Float valueCalculated;

    /**
     * This is the only way to change an item after construction.
     */
    public void setValueCalculated(Float Value) {
        this.valueCalculated = Value;
    }

    @SerializedName("comment_abs")
    private final String commentAbs;
    public final String getCommentAbs() {return commentAbs;}

    @SerializedName("comment_progression")
    private final String commentProgression;
    public final String getCommentProgression() {return commentProgression;}

    @SerializedName("paid")
    private final Boolean paid;
    public final Boolean getPaid() {return paid;}

    @SerializedName("tip")
    private final String tip;
    public final String getTip() {return tip;}

    @SerializedName("value")
    private final Float value;
    public final Float getValue() {return value;}

    @SerializedName("benchmark")
    private final Benchmark benchmark;
    public final Benchmark getBenchmark() {return benchmark;}

    @SerializedName("end_date")
    private final Long endDate;
    public final Long getEndDate() {return endDate;}

    @SerializedName("start_date")
    private final Long startDate;
    public final Long getStartDate() {return startDate;}

    @SerializedName("report_id")
    private final Integer reportId;
    public final Integer getReportId() {return reportId;}

    @SerializedName("report_sequence")
    private final Integer reportSequence;
    public final Integer getReportSequence() {return reportSequence;}
    
    /**
     * The parameters follow the same order as the Parcel reads and writes, with valueCalculated
     * last.
     */
    public GraphDataItem(String commentAbs, String commentProgression, Boolean paid, String tip, Float value, Benchmark benchmark, Long endDate, Long startDate, Integer reportId, Integer reportSequence, Float valueCalculated) {
        this.commentAbs = commentAbs;
        this.commentProgression = commentProgression;
        this.paid = paid;
        this.tip = tip;
        this.value = value;
        this.benchmark = benchmark;
        this.endDate = endDate;
        this.startDate = startDate;
        this.reportId = reportId;
        this.reportSequence = reportSequence;
        this.valueCalculated = valueCalculated;
    }

    public GraphDataItem(){
        // Every field, including the nested Benchmark, starts as null here for Gson to fill.
        this(null,null,null,null,null,null,null,null,null,null,null);
    }

    /**
     * The reads must follow writeToParcel exactly, one call per field in the same sequence.
     * readString returns null for a string written as null. readParcelable rebuilds the Benchmark
     * through Benchmark.CREATOR, and it yields null if a null Benchmark was written.
     */
    public GraphDataItem(Parcel in) {
        this(
                in.readString(), //comment_abs
                in.readString(), //comment_progression
                castOrNull(in.readValue(boolean.class.getClassLoader()), Boolean.class), //paid
                in.readString(), //tip
                castOrNull(in.readValue(float.class.getClassLoader()), Float.class), //value
                (Benchmark) in.readParcelable(Benchmark.class.getClassLoader()), //benchmark
                castOrNull(in.readValue(long.class.getClassLoader()), Long.class), //endDate
                castOrNull(in.readValue(long.class.getClassLoader()), Long.class), //startDate
                castOrNull(in.readValue(int.class.getClassLoader()), Integer.class), //reportId
                castOrNull(in.readValue(int.class.getClassLoader()), Integer.class), //reportSequence
                castOrNull(in.readValue(float.class.getClassLoader()), Float.class)//valueCalculated
        );
    }

    // Returns the value if it has the given type, otherwise null.
    private static <T> T castOrNull(Object value, Class<T> type) {
        // Returns null both for null input and for a value of the wrong boxed type, such as an
        // Integer where a Long was expected.
        return type.isInstance(value) ? type.cast(value) : null;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof GraphDataItem) {
            final GraphDataItem other = (GraphDataItem) obj;
            // All eleven fields take part, including the nested Benchmark through Benchmark.equals
            // and the mutable valueCalculated.
            if (Objects.equals(this.commentAbs, other.commentAbs) && Objects.equals(this.commentProgression, other.commentProgression) && Objects.equals(this.paid, other.paid) && Objects.equals(this.tip, other.tip) && Objects.equals(this.value, other.value) && Objects.equals(this.benchmark, other.benchmark) && Objects.equals(this.endDate, other.endDate) && Objects.equals(this.startDate, other.startDate) && Objects.equals(this.reportId, other.reportId) && Objects.equals(this.reportSequence, other.reportSequence) && Objects.equals(this.valueCalculated, other.valueCalculated)) return true;
        }

        return false;
    }
    
    @Override
    public int hashCode() {
        // Folds the eleven fields in the same order as equals, so equal items hash equally.
        int result = Objects.hashCode(commentAbs);
        result = result * 31 + Objects.hashCode(commentProgression);
        result = result * 31 + Objects.hashCode(paid);
        result = result * 31 + Objects.hashCode(tip);
        result = result * 31 + Objects.hashCode(value);
        result = result * 31 + Objects.hashCode(benchmark);
        result = result * 31 + Objects.hashCode(endDate);
        result = result * 31 + Objects.hashCode(startDate);
        result = result * 31 + Objects.hashCode(reportId);
        result = result * 31 + Objects.hashCode(reportSequence);
        result = result * 31 + Objects.hashCode(valueCalculated);
        return result;
    }

    @Override
    public String toString() {
        return "GraphDataItem("
                + "commentAbs=" + commentAbs + ", "
                + "commentProgression=" + commentProgression + ", "
                + "paid=" + paid + ", "
                + "tip=" + tip + ", "
                + "value=" + value + ", "
                + "benchmark=" + benchmark + ", "
                + "endDate=" + endDate + ", "
                + "startDate=" + startDate + ", "
                + "reportId=" + reportId + ", "
                + "reportSequence=" + reportSequence + ", "
                + "valueCalculated=" + valueCalculated
                + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentAbs);
        dest.writeString(commentProgression);
        dest.writeValue(paid);
        dest.writeString(tip);
        dest.writeValue(value);
        // writeParcelable records the Benchmark's class name before its fields, which
        // readParcelable needs to find Benchmark.CREATOR. A null Benchmark is written as a null
        // marker. The flags are passed through unchanged.
        dest.writeParcelable(benchmark,flags);
        dest.writeValue(endDate);
        dest.writeValue(startDate);
        dest.writeValue(reportId);
        dest.writeValue(reportSequence);
        dest.writeValue(valueCalculated);
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds a GraphDataItem from
     * a Parcel.
     */
    public static final GraphDataItemCreator CREATOR = new GraphDataItemCreator();

    public static final class GraphDataItemCreator implements Parcelable.Creator<GraphDataItem> {
        private GraphDataItemCreator() {
            super();
        }

        @Override
        public GraphDataItem[] newArray(int size) {
            return new GraphDataItem[size];
        }

        @Override
        public GraphDataItem createFromParcel(Parcel in) {
            return new GraphDataItem(in);
        }
    }
}
