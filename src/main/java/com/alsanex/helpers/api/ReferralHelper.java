/*
 * Creates a short referral link for the current user through the Branch SDK and opens the system
 * share chooser with it. shareReferralLink shows a spinner, asks Branch for a link aliased on the
 * stored user id, and in either outcome passes a URL to sendShareIntent, which closes the spinner
 * and starts the chooser. If Branch reports an error, a URL is assembled from a saved domain
 * preference plus the same alias.
 */
package com.alsanex.helpers.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

/**
 * Referral helper.
 * This class contains the referral share methods:
 *   - shareReferralLink()
 *   - sendShareIntent()
 */

public class ReferralHelper {

    /**
     * Link creation is asynchronous: the method returns before the listener runs, and the spinner
     * stays visible until sendShareIntent dismisses it.
     */
    public static void shareReferralLink(Activity activity) {

        try {
            DialogUtils.showProgress(activity); // show a loading spinner while the link is being created

            io.branch.indexing.BranchUniversalObject buo = new io.branch.indexing.BranchUniversalObject()
                    .setTitle(activity.getString(R.string.refer_a_friend))
                    .setContentImageUrl(Uri.parse("android.resource://"+activity.getPackageName()+"/mipmap/ic_launcher" ).toString())
                    .setContentIndexingMode(io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            // The alias is the stored user id between a fixed prefix and suffix; the fallback path
            // reuses the same string, so both outcomes end in the same path segment.
            buo.generateShortUrl(activity,
                    new io.branch.referral.util.LinkProperties()
                            .setChannel("in_app")
                            .setAlias("o2"+AppPreferences.getString(activity, "user_id","")+"3t")
                            .setFeature("refer_a_friend")
                            .addControlParameter("$user_id", AppPreferences.getString(activity, "user_id",""))
                            .addControlParameter("$desktop_url", "https://play.google.com/store/apps/details?id=com.alsanex")
                            .addControlParameter("$ios_url", "https://itunes.apple.com/us/app/alsanex-talk-to-new_icon-people/id1226049483?ls=1&mt=8"),
                    new io.branch.referral.Branch.BranchLinkCreateListener() {
                        @Override
                        public void onLinkCreate(String url, io.branch.referral.BranchError error) {
                            // A null error means Branch produced a URL, which is shared directly.
                            if (error == null) {
                                sendShareIntent(activity, url);
                                Log.i("MyApp", "got my Branch link to share: " + url);
                            } else {
                                // fall back to a locally built link
                                url = AppPreferences.getString(AlsaNex.getAppContext(), "settings_circle_url_domain", "https://links.example/") + "o2" + AppPreferences.getString(activity, "user_id", "") + "3t";
                                // The domain comes from a saved setting, with a built-in default
                                // when none is stored.
                                sendShareIntent(activity, url);
                            }


                        }
                    });

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Sends the share intent with the given URL.
     */
    public static void sendShareIntent(Activity activity, String url) {
        try {
            // The spinner is dismissed first so it closes even if building or starting the intent
            // fails below.
            DialogUtils.dismissProgress();
            // The shared text is the referral message, a newline, then the URL.
            String message = activity.getResources().getString(R.string.refer_friend_text)+"\n"+url;

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_using)));
        } catch (Exception e) {
            // Failures are logged to Crashlytics and swallowed, so the user simply sees no share
            // sheet.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
