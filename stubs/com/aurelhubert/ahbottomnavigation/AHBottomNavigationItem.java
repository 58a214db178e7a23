// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation, not served): one tab, with title, icon and colour.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    private String title;
    private int titleRes;
    private final int drawableRes;
    private int color;
    private int colorRes;

    public AHBottomNavigationItem(String title, int resource, int color) {
        this.title = title;
        this.drawableRes = resource;
        this.color = color;
    }

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    String getTitle(Context context) {
        return titleRes != 0 ? context.getString(titleRes) : title;
    }

    Drawable getDrawable(Context context) {
        return drawableRes != 0 ? context.getResources().getDrawable(drawableRes, context.getTheme()) : null;
    }

    int getColor(Context context) {
        return colorRes != 0 ? context.getResources().getColor(colorRes, context.getTheme()) : color;
    }
}
