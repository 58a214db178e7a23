// Stand-in for the Facebook SDK's generated R class (library R ids are merged into the app's R at build time, so these are the app's ids).
package com.facebook;

public final class R {
    public static final class id {
        public static final int progress_bar = com.alsanex.R.id.progress_bar;
    }
}
