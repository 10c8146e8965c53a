package com.vivo.mobilead.unified.base.view.adcard;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/** The screen of a reward video ad: the host activity binds the ad and the listeners and passes on its life cycle. */
public abstract class BaseRewardView extends FrameLayout {

    public BaseRewardView(Context context) {
        super(context);
    }

    public abstract void bindAdData(AdConfig ad, BackUrlInfo backUrlInfo, String source, int sourceType,
                                    int orientation, boolean mute);

    public abstract void setMediaListener(MediaListener listener);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void setMute(boolean mute);

    public abstract void pauseVideo();

    public abstract void resumeVideo();

    public abstract void handleBackPress();

    public abstract void onStop();

    public abstract void destroy();
}
