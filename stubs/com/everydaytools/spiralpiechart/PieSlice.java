// Stand-in for SpiralPieChart (com.everydaytools.spiralpiechart, not served): one slice, given as a percentage, with its label and colour.
package com.everydaytools.spiralpiechart;

public class PieSlice {
    private final float percent;
    private final String name;
    private final int color;

    public PieSlice(float percent, String name, int color) {
        this.percent = percent;
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    /** The slice's angle in degrees: 100 percent is 360. */
    public float getSweepAngle() {
        return percent * 360f / 100f;
    }
}
