// Stand-in for ExoPlayer 2.9 (not served): the user agent and content type helpers.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

public final class Util {
    private static final int TYPE_DASH = 0;
    private static final int TYPE_SS = 1;
    private static final int TYPE_HLS = 2;
    private static final int TYPE_OTHER = 3;

    private Util() {
    }

    /** "applicationName/versionName (Linux;Android release) ExoPlayerLib/2.9.6" */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9.6";
    }

    /** 0 DASH (.mpd), 1 SmoothStreaming (.ism), 2 HLS (.m3u8), 3 anything else; read from the last path segment. */
    public static int inferContentType(Uri uri) {
        String path = uri.getLastPathSegment();
        if (path == null) return TYPE_OTHER;
        String fileName = path.toLowerCase(Locale.ROOT);
        if (fileName.endsWith(".mpd")) {
            return TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return TYPE_HLS;
        } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return TYPE_SS;
        }
        return TYPE_OTHER;
    }
}
