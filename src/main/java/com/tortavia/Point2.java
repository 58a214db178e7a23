/*
 * Mutable pair of float coordinates used for the graph point lists in BarData; the no-argument
 * constructor leaves both at 0.
 */
package com.tortavia;

public final class Point2 {
    private float x;
    private float y;

    public Point2() {
    }

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float f) {
        this.x = f;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float f) {
        this.y = f;
    }

    /**
     * Formats as "x, y", for example 1.5, 2.0.
     */
    public String toString() {
        return String.valueOf(this.x) + ", " + this.y;
    }
}
