package com.calvofen.android.media;

/**
 * A media operation that could not be carried out.
 */
public class MediaEngineException extends Exception {
    public MediaEngineException(String message) {
        super(message);
    }
}
