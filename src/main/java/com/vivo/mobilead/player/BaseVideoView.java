package com.vivo.mobilead.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;

/**
 * The frame of an ad's video: subclasses add their views in initViews and play the ad; setupViews
 * adds the loading indicator on top, shown until playback starts.
 */
public abstract class BaseVideoView extends RelativeLayout {
    protected View loadingView;

    public BaseVideoView(Context context) {
        super(context);
        initViews();
    }

    public abstract void initViews();

    protected void setupViews() {
        ProgressBar progress = new ProgressBar(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progress.setLayoutParams(params);
        loadingView = progress;
        addView(loadingView);
        setGravity(Gravity.CENTER);
    }

    public abstract void bindAd(AdConfig adConfig);

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    public abstract void stopPlayback();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getLastCurrentPosition();

    public abstract void setNeedLooper(boolean needLooper);

    public abstract void setOnTouchListenerIntercept(boolean intercept);

    public abstract void setMediaCallback(AdVisibilityListener callback);
}
