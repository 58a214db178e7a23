// Stand-in for the Facebook SDK FacebookException (facebook-core used as a stand-in: its R ids and sign-in need a live service).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
