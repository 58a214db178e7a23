package calvofen.com.sdk.utils;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

import java.security.MessageDigest;

public class Sha1 {

    public static String compute(String text) {
        // Stays null when anything throws, because every Throwable is swallowed. Callers must
        // handle a null result.
        String result = null;
        try {
            // Create a new Sha-1 instance
            MessageDigest digest = MessageDigest.getInstance("SHA1");

            // Update the digest with the UTF-8 String to hash
            byte[] bytes = text.getBytes("utf-8");
            digest.update(bytes);

            result = Hashing.sha1().hashString(text, Charsets.UTF_8).toString();
        } catch (Throwable e) {};

        return result;
    }
}
