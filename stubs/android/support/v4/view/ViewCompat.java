// Stand-in for the support library's ViewCompat (com.android.support:support-compat, not on the class path): the members the served swipy 1.2.3 AAR calls, on the framework's View.
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class ViewCompat {
    public static boolean canScrollVertically(View v, int direction) {
        return v.canScrollVertically(direction);
    }

    public static float getScaleX(View v) {
        return v.getScaleX();
    }

    public static void setScaleX(View v, float value) {
        v.setScaleX(value);
    }

    public static void setScaleY(View v, float value) {
        v.setScaleY(value);
    }

    public static void setElevation(View v, float elevation) {
        v.setElevation(elevation);
    }

    public static void setLayerType(View v, int layerType, Paint paint) {
        v.setLayerType(layerType, paint);
    }

    /** ViewGroup's method is protected: called by reflection, as the support library did. */
    public static void setChildrenDrawingOrderEnabled(ViewGroup group, boolean enabled) {
        try {
            Method m = ViewGroup.class.getDeclaredMethod("setChildrenDrawingOrderEnabled", boolean.class);
            m.setAccessible(true);
            m.invoke(group, enabled);
        } catch (Exception ignored) {
        }
    }
}
