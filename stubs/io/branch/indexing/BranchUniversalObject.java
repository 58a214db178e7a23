// Stand-in for the Branch SDK BranchUniversalObject (io.branch.sdk.android not served): builds the link's params and asks the Branch stand-in for a local link.
package io.branch.indexing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE {
        PUBLIC,
        PRIVATE
    }

    private String title;
    private String imageUrl;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    /** The link comes to the listener on the main thread, after the current message. */
    public void generateShortUrl(Context context, LinkProperties linkProperties, final Branch.BranchLinkCreateListener callback) {
        final String url;
        try {
            JSONObject params = new JSONObject();
            if (title != null) {
                params.put("$og_title", title);
            }
            if (imageUrl != null) {
                params.put("$og_image_url", imageUrl);
            }
            params.put("$publicly_indexable", indexMode == CONTENT_INDEX_MODE.PUBLIC);
            if (linkProperties.getFeature() != null) {
                params.put("~feature", linkProperties.getFeature());
            }
            if (linkProperties.getChannel() != null) {
                params.put("~channel", linkProperties.getChannel());
            }
            if (linkProperties.getAlias() != null) {
                params.put("~alias", linkProperties.getAlias());
            }
            for (Map.Entry<String, String> entry : linkProperties.getControlParams().entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
            url = Branch.getInstance().createLocalLink(params, linkProperties.getAlias());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (url == null) {
                        callback.onLinkCreate(null, new BranchError("Trouble creating a URL with an alias. The alias is already used for a different link.",
                                BranchError.ERR_BRANCH_DUPLICATE_URL));
                    } else {
                        callback.onLinkCreate(url, null);
                    }
                }
            });
        }
    }
}
