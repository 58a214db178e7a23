// Stand-in for Applozic mobicommons Utils (Applozic SDK not served).
package com.applozic.mobicommons.commons.core.utils;

import android.content.res.Resources;

public class Utils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
