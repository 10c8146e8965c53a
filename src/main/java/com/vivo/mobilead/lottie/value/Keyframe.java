/*
 * Holds one animation keyframe: start and end values, an optional interpolator, a start frame, a
 * nullable end frame, and optional control points. Frames are turned into fractions of the
 * composition's duration on first use and cached with `Float.MIN_VALUE` as the unset marker. Float
 * and int unboxing is cached with fixed sentinel constants. The one-value constructor builds a
 * static keyframe with no composition, which covers progress 0 to 1.
 */
package com.vivo.mobilead.lottie.value;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vivo.mobilead.lottie.LottieComposition;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class Keyframe<T> {

    public final Interpolator interpolator;

    public final float startFrame;

    /**
     * Null end frame means the keyframe lasts to the end, giving end progress 1.
     */
    public Float endFrame;

    public final T startValue;

    public T endValue;

    // Sentinel values mark caches that have not been filled yet
    private float cachedStartFloat = -3.9876458E06F;
    private float cachedEndFloat = -3.9876458E06F;
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;

    /**
     * `Float.MIN_VALUE` marks progress not yet computed.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    /**
     * Control-point offsets stay null unless set from outside this class.
     */
    public PointF cp1 = null;
    public PointF cp2 = null;

    private final LottieComposition composition;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * No interpolator makes this keyframe static, and no composition pins its progress range to 0
     * to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The range is half open, so a keyframe from 0 to 0.5 does not contain 0.5, which belongs
        // to the next keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // E.g. composition start 0, duration 100 frames and start frame 25 give 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }

        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Continuing the example, end frame 75 gives 0.25 + 50/100 = 0.75.
                float durationFrames = endFrame - startFrame;
                float endValueProgress = durationFrames / composition.getDurationFrames();
                endProgress = startProgress + endValueProgress;
            }
        }
        return endProgress;
    }

    public boolean isStatic() {
        return interpolator == null;
    }

    public float getStartFloatValue() {
        if (cachedStartFloat == -3.9876458E06F) {
            // The cast throws `ClassCastException` unless the value is a `Float`; the int getters
            // below likewise need an `Integer`.
            cachedStartFloat = (Float) startValue;
        }
        return cachedStartFloat;
    }

    public float getEndFloatValue() {
        if (cachedEndFloat == -3.9876458E06F) {
            cachedEndFloat = (Float) endValue;
        }
        return cachedEndFloat;
    }

    public int getStartIntValue() {
        if (cachedStartInt == 784923401) {
            cachedStartInt = (Integer) startValue;
        }
        return cachedStartInt;
    }

    public int getEndIntValue() {
        if (cachedEndInt == 784923401) {
            cachedEndInt = (Integer) endValue;
        }
        return cachedEndInt;
    }

    @Override
    public String toString() {
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 142)
                + startValue + StringDecoder2.decodeAndDecrypt(new byte[]{}, 153)
                + endValue + StringDecoder.decode(new byte[]{}, 14)
                + startFrame + StringDecoder2.decodeAndDecrypt(new byte[]{}, 111)
                + endFrame + StringDecoder2.decodeAndDecrypt(new byte[]{}, 247)
                + interpolator + "}";

    }

}
