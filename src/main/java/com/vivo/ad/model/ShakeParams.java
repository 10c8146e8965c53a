package com.vivo.ad.model;

/** The figures of a widget's shake and slide: offsets, timing, width and scale from its template. */
public class ShakeParams {
    private float scaleFactor = 1f;
    private float startOffset;
    private float endOffset;
    private long duration;
    private long delay;
    private float width;
    private float verticalOffset;
    private float horizontalOffset;
    private float shakeSensitivity;
    private int shakeCount;
    private long shakeInterval;
    private float acceleration;
    private float rotationAngle;
    private long shakeDuration;

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public void setEndOffset(float endOffset) {
        this.endOffset = endOffset;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setVerticalOffset(float verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public void setHorizontalOffset(float horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    /** How far a finger must slide: the widget's width. */
    public float getSlideDistance() {
        return width;
    }

    public float getShakeSensitivity() {
        return shakeSensitivity;
    }

    public int getShakeCount() {
        return shakeCount;
    }

    public long getShakeInterval() {
        return shakeInterval;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public long getShakeDuration() {
        return shakeDuration;
    }
}
