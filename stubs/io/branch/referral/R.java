// Stand-in for the Branch SDK's generated R class (library R ids are merged into the app's R at build time, so these are the app's ids).
package io.branch.referral;

public final class R {
    public static final class id {
        public static final int toolbar = com.alsanex.R.id.toolbar;
        public static final int progressBar = com.alsanex.R.id.progressBar;
    }
}
