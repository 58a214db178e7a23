// Stand-in for the Branch SDK Branch (io.branch.sdk.android not served): links made here live in memory on a local scheme; a session hands over the params of the opening link.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Branch {
    /** Stand-in only: the scheme of the links this stand-in makes, e.g. branchlocal://open/ALIAS. */
    public static final String LINK_SCHEME = "branchlocal";

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    private static Branch instance;

    private final Map<String, JSONObject> links = new HashMap<>();
    private JSONObject pendingReferringParams;
    private boolean firstSession = true;

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /**
     * The listener gets, on the main thread after the current message: the params of the link in
     * data when this stand-in made it; else the params a test set (an install through a link);
     * else a session with no link clicked.
     */
    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params;
        try {
            synchronized (this) {
                String url = data == null ? null : data.toString();
                JSONObject linked = url == null ? null : links.get(url.split("\\?")[0]);
                if (linked != null) {
                    params = new JSONObject(linked.toString());
                    params.put("+clicked_branch_link", true);
                    params.put("~referring_link", url);
                } else if (pendingReferringParams != null) {
                    params = new JSONObject(pendingReferringParams.toString());
                    params.put("+clicked_branch_link", true);
                    pendingReferringParams = null;
                } else {
                    params = new JSONObject();
                    params.put("+clicked_branch_link", false);
                    if (url != null) {
                        params.put("+non_branch_link", url);
                    }
                }
                params.put("+is_first_session", firstSession);
                firstSession = false;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(params, null);
                }
            });
        }
        return true;
    }

    /** Stand-in only: the params the next session without a link of this stand-in hands over (as after an install through a link). */
    public synchronized void setPendingReferringParams(JSONObject params) {
        pendingReferringParams = params;
    }

    /** Stand-in only: stores a link for these params; an alias already used for other params is refused (null), as Branch does. */
    public synchronized String createLocalLink(JSONObject params, String alias) {
        String id = alias;
        if (id == null || id.isEmpty()) {
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 11; i++) {
                sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            id = sb.toString();
        }
        String url = LINK_SCHEME + "://open/" + Uri.encode(id);
        JSONObject existing = links.get(url);
        if (existing != null && !existing.toString().equals(params.toString())) {
            return null;
        }
        links.put(url, params);
        return url;
    }
}
