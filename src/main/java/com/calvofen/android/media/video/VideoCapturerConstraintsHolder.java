package com.calvofen.android.media.video;

/**
 * Capture size and frame rate used for the local camera. Setters chain.
 */
public class VideoCapturerConstraintsHolder {
    private int width;
    private int height;
    private int frameRate;

    public int getWidth() {
        return width;
    }

    public VideoCapturerConstraintsHolder setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public VideoCapturerConstraintsHolder setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public VideoCapturerConstraintsHolder setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }
}
