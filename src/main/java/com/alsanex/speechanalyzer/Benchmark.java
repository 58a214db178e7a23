/*
 * Holds five percentile values parsed from JSON, each of which may be null. The class can also
 * travel in an Android Parcel. writeToParcel writes the values in the order 0, 50, 75, 100, 25,
 * and the Parcel constructor reads them back in that same order. The two methods must change
 * together, or values land in the wrong fields. CREATOR is how Android rebuilds an instance, and
 * castOrNull turns any unexpected value type into null instead of throwing.
 */
package com.alsanex.speechanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Benchmark implements Parcelable {

    @SerializedName("percentile_0")
    private final Double percentile0;
    @SerializedName("percentile_50")
    private final Double percentile50;
    @SerializedName("percentile_75")
    private final Double percentile75;
    @SerializedName("percentile_100")
    private final Double percentile100;
    @SerializedName("percentile_25")
    private final Double percentile25;

    /**
     * The parameter order is 0, 50, 75, 100, 25 rather than ascending, and both the Parcel
     * constructor and writeToParcel follow it.
     */
    public Benchmark(Double percentile0, Double percentile50, Double percentile75, Double percentile100, Double percentile25) {
        this.percentile0 = percentile0;
        this.percentile50 = percentile50;
        this.percentile75 = percentile75;
        this.percentile100 = percentile100;
        this.percentile25 = percentile25;
    }

    /**
     * All five percentiles start as null here, for Gson to fill the ones the payload contains.
     */
    public Benchmark(){
        this(null,null,null,null,null);
    }

    /**
     * Each readValue call must match the corresponding writeValue call in writeToParcel, in the
     * same sequence. A null written by writeValue reads back as null, so missing percentiles
     * round-trip. double.class.getClassLoader() is null because double is a primitive type, and
     * reading a boxed Double needs no application class loader.
     */
    public Benchmark(Parcel in) {
        this(
                castOrNull(in.readValue(double.class.getClassLoader()), Double.class),
                castOrNull(in.readValue(double.class.getClassLoader()), Double.class),
                castOrNull(in.readValue(double.class.getClassLoader()), Double.class),
                castOrNull(in.readValue(double.class.getClassLoader()), Double.class),
                castOrNull(in.readValue(double.class.getClassLoader()), Double.class)
        );
    }

    // Returns the value if it has the given type, otherwise null.
    private static <T> T castOrNull(Object value, Class<T> type) {
        // isInstance is false for null, so a null read stays null. A value of another type, such
        // as an Integer, also yields null rather than a ClassCastException.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public Double getPercentile0() {
        return percentile0;
    }

    public Double getPercentile50() {
        return percentile50;
    }

    public Double getPercentile75() {
        return percentile75;
    }

    public Double getPercentile100() {
        return percentile100;
    }

    public Double getPercentile25() {
        return percentile25;
    }

    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Benchmark) {
            final Benchmark other = (Benchmark) obj;
            // Each percentile is compared with Objects.equals, which uses Double.equals, so two
            // NaN values are treated as equal.
            if (Objects.equals(this.percentile0, other.percentile0) && Objects.equals(this.percentile50, other.percentile50) && Objects.equals(this.percentile75, other.percentile75) && Objects.equals(this.percentile100, other.percentile100) && Objects.equals(this.percentile25, other.percentile25)) return true;
        }

        return false;
    }
    
    @Override
    public int hashCode() {
        // Combines the five fields in the same order as equals, multiplying by 31 each step. An
        // all-null Benchmark hashes to 0.
        int result = Objects.hashCode(percentile0);
        result = result * 31 + Objects.hashCode(percentile50);
        result = result * 31 + Objects.hashCode(percentile75);
        result = result * 31 + Objects.hashCode(percentile100);
        result = result * 31 + Objects.hashCode(percentile25);
        return result;
    }

    @Override
    public String toString() {
        return "Benchmark("
                + "percentile0=" + percentile0 + ", "
                + "percentile50=" + percentile50 + ", "
                + "percentile75=" + percentile75 + ", "
                + "percentile100=" + percentile100 + ", "
                + "percentile25=" + percentile25
                + ")";
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, which is what lets the reading side
        // tell a null from a Double.
        dest.writeValue(percentile0);
        dest.writeValue(percentile50);
        dest.writeValue(percentile75);
        dest.writeValue(percentile100);
        dest.writeValue(percentile25);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Benchmark instances,
     * including when GraphDataItem reads one with readParcelable.
     */
    public static final BenchmarkCreator CREATOR = new BenchmarkCreator();

    public static final class BenchmarkCreator implements Parcelable.Creator<Benchmark> {
        /**
         * The private constructor means the CREATOR field holds the only instance.
         */
        private BenchmarkCreator() {
            super();
        }

        @Override
        public Benchmark[] newArray(int size) {
            return new Benchmark[size];
        }

        @Override
        public Benchmark createFromParcel(Parcel in) {
            return new Benchmark(in);
        }
    }
}
