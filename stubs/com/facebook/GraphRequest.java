// Stand-in for the Facebook SDK GraphRequest (facebook-core used as a stand-in): answers "me" and "<id>/permissions" from an in-memory profile that a test may set.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static JSONObject userProfile;
    private static String generatedUserId;

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /** The answer comes on the main thread, after the current message. */
    public void executeAsync() {
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) {
            return new GraphResponse(null, "An active access token must be used to query information about the current user.");
        }
        String[] parts = graphPath.replaceAll("^/+", "").split("/");
        if (!parts[0].equals("me") && !parts[0].equals(accessToken.getUserId())) {
            return new GraphResponse(null, "Unsupported get request: " + graphPath);
        }
        try {
            if (parts.length == 1) {
                return new GraphResponse(profileFields(accessToken.getUserId(), parameters.getString("fields")), null);
            }
            if (parts.length == 2 && parts[1].equals("permissions")) {
                JSONArray data = new JSONArray();
                for (String permission : accessToken.getPermissions()) {
                    data.put(new JSONObject().put("permission", permission).put("status", "granted"));
                }
                return new GraphResponse(new JSONObject().put("data", data), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
        return new GraphResponse(null, "Unknown path components: " + graphPath);
    }

    /** The profile's requested fields (all top-level names in "fields"; "id,name" when none), with the token's user id. */
    private static JSONObject profileFields(String userId, String fields) throws JSONException {
        JSONObject profile;
        synchronized (GraphRequest.class) {
            profile = userProfile != null ? new JSONObject(userProfile.toString()) : new JSONObject();
        }
        profile.put("id", userId);
        String wanted = fields == null || fields.trim().isEmpty() ? "id,name" : fields;
        JSONObject out = new JSONObject();
        int depth = 0;
        StringBuilder name = new StringBuilder();
        for (char c : (wanted + ",").toCharArray()) {
            if (c == '{' || c == '(') {
                depth++;
            } else if (c == '}' || c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String field = name.toString().trim();
                int dot = field.indexOf('.');
                field = dot >= 0 ? field.substring(0, dot) : field;
                if (profile.has(field)) {
                    out.put(field, profile.get(field));
                }
                name.setLength(0);
            } else if (depth == 0) {
                name.append(c);
            }
        }
        return out;
    }

    /** Stand-in only: the signed-in person's profile (Graph field name to value) that "me" answers from; its "id" becomes the user id. */
    public static synchronized void setUserProfile(JSONObject profile) {
        userProfile = profile;
    }

    /** Stand-in only: the user id the next login hands out: the profile's "id", else one made once on this machine. */
    public static synchronized String currentUserId() {
        if (userProfile != null && userProfile.optString("id", "").length() > 0) {
            return userProfile.optString("id");
        }
        if (generatedUserId == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder("1");
            for (int i = 0; i < 14; i++) {
                sb.append(random.nextInt(10));
            }
            generatedUserId = sb.toString();
        }
        return generatedUserId;
    }
}
