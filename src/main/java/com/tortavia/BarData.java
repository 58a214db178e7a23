/*
 * Holds one bar's display data: a height ratio, enabled and visible flags, text fields, numeric
 * limits, four lists of Point2 for the graph canvas, and a screen position that the adapter writes
 * in when the bar is tapped. getColorRes and getAlphaColorRes split the height ratio into quarter
 * bands: red up to 0.25, orange up to 0.5, yellow up to 0.75, and green above that. Both return
 * grey for a disabled bar. The point lists start empty and the getters return them directly, so
 * callers fill them through those getters.
 */
package com.tortavia;

import com.alsanex.R;

import java.util.ArrayList;
import java.util.List;

public final class BarData {
    private String caption;
    private String description;
    /**
     * Boxed and unset at first; both color methods unbox it, so it must be set before they are
     * called.
     */
    private Boolean enabled;
    /**
     * Receives the bar's on-screen x coordinate from the adapter when the bar is tapped.
     */
    private float width;
    private List<Point2> greenPoints = new ArrayList();
    /**
     * Fraction of the full bar height; the adapter scales its 188 dp maximum by it, so 1.0 draws a
     * full-height bar.
     */
    private float heightRatio;
    private String label;
    private Double lowLimit;
    private Double lowerBound;
    private Double maxLimit;
    private Double midLimit;
    private String group;
    /**
     * Receives the bar's on-screen y coordinate from the adapter when the bar is tapped.
     */
    private float offsetY;
    private List<Point2> orangePoints = new ArrayList();
    private Double highLimit;
    private List<Point2> redPoints = new ArrayList();
    private List<Point2> yellowPoints = new ArrayList();
    /**
     * True by default; the adapter ignores taps on bars set to false.
     */
    private Boolean visible = Boolean.valueOf(true);

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final float getHeightRatio() {
        return this.heightRatio;
    }

    public final void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLowerBound(Double lowerBound) {
        this.lowerBound = lowerBound;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final Double getLowLimit() {
        return this.lowLimit;
    }

    public final void setLowLimit(Double lowLimit) {
        this.lowLimit = lowLimit;
    }

    public final Double getMidLimit() {
        return this.midLimit;
    }

    public final void setMidLimit(Double midLimit) {
        this.midLimit = midLimit;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public final Double getHighLimit() {
        return this.highLimit;
    }

    public final void setHighLimit(Double highLimit) {
        this.highLimit = highLimit;
    }

    public final Double getMaxLimit() {
        return this.maxLimit;
    }

    public final void setMaxLimit(Double maxLimit) {
        this.maxLimit = maxLimit;
    }

    public final Boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public final String getGroup() {
        return this.group;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the live field, so additions through it change this bar; the adapter copies the
     * contents into the canvas with addAll.
     */
    public final List<Point2> getRedPoints() {
        return this.redPoints;
    }

    public final List<Point2> getGreenPoints() {
        return this.greenPoints;
    }

    public final List<Point2> getOrangePoints() {
        return this.orangePoints;
    }

    public final List<Point2> getYellowPoints() {
        return this.yellowPoints;
    }

    public final int getColorRes() {
        // Example: a ratio of 0.6 fails <= 0.25 and <= 0.5, then passes <= 0.75 and gives
        // graph_yellow. Exactly 0.5 gives orange, because each band includes its upper edge.
        if (this.enabled.booleanValue()) {
            float f = this.heightRatio;
            if (f <= 0.25d) {
                return R.color.graph_red;
            }
            if (f > 0.25d) {
                float f2 = this.heightRatio;
                if (f2 <= 0.5d) {
                    return R.color.graph_orange;
                }
                if (f2 > 0.5d) {
                    f2 = this.heightRatio;
                    if (f2 <= 0.75d) {
                        return R.color.graph_yellow;
                    }
                    if (f2 > 0.75d) {
                        return R.color.graph_green;
                    }
                    return android.R.color.white;
                }
            }
            // A NaN ratio lands here, since every comparison with NaN is false.
            return android.R.color.white;
        }
        return R.color.grey;
    }

    public final int getAlphaColorRes() {
        // Same bands and edges as getColorRes but returns the alph20 color variants; a disabled
        // bar still gets plain grey.
        if (this.enabled.booleanValue()) {
            float f = this.heightRatio;
            if (f <= 0.25d) {
                return R.color.graph_alph20red;
            }
            if (f > 0.25d) {
                float f2 = this.heightRatio;
                if (f2 <= 0.5d) {
                    return R.color.graph_alph20_orange;
                }
                if (f2 > 0.5d) {
                    f2 = this.heightRatio;
                    if (f2 <= 0.75d) {
                        return R.color.graph_alph20_yellow;
                    }
                    if (f2 > 0.75d) {
                        return R.color.graph_alph20green;
                    }
                    return android.R.color.white;
                }
            }
            return android.R.color.white;
        }
        return R.color.grey;
    }
}
