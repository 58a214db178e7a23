/*
 * Immutable holder for a single float weight, set at construction.
 */
package com.alsanex.dailypicks.values;

public class WeightValue {

    private final float weight;

    public WeightValue(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }
}
