package com.vivo.ad.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.lottie.LottieAnimationView;
import com.vivo.mobilead.util.VADLog;

import java.io.FileInputStream;
import java.io.IOException;

/** The animation of an interactive ad; listens for shakes while it is attached to a window. */
public class AdLottieView extends LottieAnimationView {

    private ShakeManager shakeManager;
    private int sceneType;
    private int type;
    private CompositionLoadedListener compositionLoadedListener;
    private boolean loadFailed;

    /** Told whether the animation file could be loaded. */
    public interface CompositionLoadedListener {
        void onCompositionLoaded(boolean loaded);
    }

    public AdLottieView(Context context) {
        super(context);
    }

    /** Plays the animation file cached at path, under the cache key. */
    public void loadAnimation(String path, String key) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            setAnimation(new FileInputStream(path), key);
            playAnimation();
        } catch (IOException e) {
            VADLog.w(AdInteractionController.getLogTag(), e.getMessage());
            loadFailed = true;
            if (compositionLoadedListener != null) {
                compositionLoadedListener.onCompositionLoaded(false);
            }
        }
    }

    /** A load that has already failed is told at once. */
    public void setOnCompositionLoadedListener(CompositionLoadedListener listener) {
        this.compositionLoadedListener = listener;
        if (loadFailed && listener != null) {
            listener.onCompositionLoaded(false);
        }
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
        if (isAttachedToWindow()) {
            shakeManager.start();
        }
    }

    public void setPaused(boolean paused) {
        if (paused) {
            pauseAnimation();
        } else {
            resumeAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeManager != null) {
            shakeManager.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    /** Stops listening for shakes: the animation then answers touches only. */
    public void disableShake() {
        if (shakeManager != null) {
            shakeManager.stop();
            shakeManager = null;
        }
    }
}
