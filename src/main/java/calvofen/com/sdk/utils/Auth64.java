/*
 * Builds an authorization header value: key and secret are joined by a colon, Base64-encoded on
 * one line, and prefixed with "basic ".
 */
package calvofen.com.sdk.utils;

import android.util.Base64;

public class Auth64 {

    static final String COMMA = ":";

    public static String serialize(String consumerKey, String consumerSecret) {
        String authString = consumerKey + COMMA + consumerSecret;
        byte[] byteArray = Base64.encode(authString.getBytes(), Base64.NO_WRAP);
        return "basic "+new String(byteArray);
    }
}
