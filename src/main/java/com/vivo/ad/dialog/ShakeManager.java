package com.vivo.ad.dialog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.TouchAreaConfig;

/**
 * Listens to the accelerometer while an interactive ad shows and hands a shake whose strength reaches the
 * threshold of the ad's touch configuration to its MotionHelper. Keeps the figures of the shake for reports.
 */
public class ShakeManager implements SensorEventListener {

    private final SensorManager sensorManager;
    private MotionHelper motionHelper;
    private TouchAreaConfig touchConfig = new TouchAreaConfig();
    int adType = -1;
    String requestId;
    private boolean enabled = true;
    private boolean listening;

    private double shakeStrength;
    private double shakeX;
    private double shakeY;
    private double shakeZ;
    private double strengthSum;
    private int sampleCount;
    private double shakeMax;
    private double shakeMin;

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /** The ad's touch configuration; its move threshold is the strength a shake must reach. */
    public void setTouchConfig(TouchAreaConfig touchConfig) {
        if (touchConfig != null) {
            this.touchConfig = touchConfig;
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setMotionHelper(MotionHelper motionHelper) {
        this.motionHelper = motionHelper;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
        if (listening || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            strengthSum = 0;
            sampleCount = 0;
            shakeMax = 0;
            shakeMin = 0;
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double strength = Math.sqrt(x * x + y * y + z * z);
        sampleCount++;
        strengthSum += strength;
        shakeMax = sampleCount == 1 ? strength : Math.max(shakeMax, strength);
        shakeMin = sampleCount == 1 ? strength : Math.min(shakeMin, strength);
        if (strength < touchConfig.getMoveThreshold()) {
            return;
        }
        shakeStrength = strength;
        shakeX = x;
        shakeY = y;
        shakeZ = z;
        if (motionHelper != null && motionHelper.onShake(this)) {
            stop();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public double getShakeStrength() {
        return shakeStrength;
    }

    public double getShakeX() {
        return shakeX;
    }

    public double getShakeY() {
        return shakeY;
    }

    public double getShakeZ() {
        return shakeZ;
    }

    public double getShakeAverage() {
        return sampleCount > 0 ? strengthSum / sampleCount : 0;
    }

    public double getShakeMax() {
        return shakeMax;
    }

    public double getShakeMin() {
        return shakeMin;
    }

    private float shakeSensitivity;
    private int shakeCount;
    private long shakeInterval;
    private float acceleration;
    private float rotationAngle;
    private long shakeDuration;

    /** The shake a template's widget asks for (ShakeParams). */
    public void setShakeSensitivity(float shakeSensitivity) {
        this.shakeSensitivity = shakeSensitivity;
    }

    public void setShakeCount(int shakeCount) {
        this.shakeCount = shakeCount;
    }

    public void setShakeInterval(long shakeInterval) {
        this.shakeInterval = shakeInterval;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setShakeDuration(long shakeDuration) {
        this.shakeDuration = shakeDuration;
    }
}
