// Stand-in for Applozic ApplozicException (Applozic SDK not served).
package com.applozic.mobicomkit.exception;

public class ApplozicException extends Exception {
    public ApplozicException(String message) {
        super(message);
    }
}
