/*
 * Holds a speaking speed result made of a category string and an integer percentile, and compares
 * and hashes instances by both.
 */
package com.alsanex.speechanalyzer;

public final class SpeakingSpeedAnalysis
{
    /**
     * Nothing in this class assigns these fields, so a new instance holds null and 0 until
     * something outside fills them.
     */
    private String category;
    private int percentile;
    public final String getCategory(){ return category; }
    public final int getPercentile(){ return percentile; }
    @Override
    public  String toString()
    {
        return "SpeckingSpeedAnalysis(category_abs=" + category + ", percentile=" + percentile + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SpeakingSpeedAnalysis) {
                SpeakingSpeedAnalysis otherAnalysis = (SpeakingSpeedAnalysis) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object) category, (Object) otherAnalysis.category)) {
                    return percentile == otherAnalysis.percentile;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = category;
        // Example: a null category with percentile 42 hashes to 0 * 31 + 42 = 42.
        return ((str != null ? str.hashCode() : 0) * 31) + percentile;
    }
}
