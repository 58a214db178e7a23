/*
 * Animatable "height" property for any View: it reads the laid-out height and writes the
 * layout-params height.
 */
package com.alsanex.helpers;

import android.util.Property;
import android.view.View;

public class HeightProperty extends Property<View, Float> {
    public HeightProperty() {
        super(Float.class, "height");
    }

    @Override
    public Float get(View view) {
        return (float) view.getHeight();
    }

    @Override
    public void set(View view, Float value) {
        // Rounded to whole pixels, with negatives clamped to zero: 12.6 becomes 13 and -0.4
        // becomes 0.
        int intValue = Math.round(value);
        if (intValue < 0) {
            intValue = 0;
        }
        view.getLayoutParams().height = intValue;
        // Setting the params again makes the view request a new layout with the changed height.
        view.setLayoutParams(view.getLayoutParams());
    }
}
