package com.vivo.ad.appinfo;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.unified.base.view.widget.ViewCallback;

import java.io.File;

/** The card a reward video shows at its end: what the video screen tells it, and the views it hands back. */
public interface RewardEndingView {
    void release();

    void setCallbacks(AdClickListener adCallback, ViewCallback viewCallback);

    void setBtnText(AdConfig adModel);

    void setBtnClick(AdWidgetClickListener btnClickListener);

    void setBg(Bitmap bitmap);

    void setScene(int scene);

    void showEndingCard();

    void hideEndingCard();

    void setTitle(String title);

    void setDesc(String desc);

    void setIcon(Bitmap iconBitmap);

    void setAppSize(long appSize);

    void setScore(float score);

    void setDownloadCount(String count);

    View getRewardEndingCardActionButton();

    void onResume();

    void onPause();

    void onSaveFile(byte[] data, File file);

    void onReport(String oid, String oidImpUrl, String url);

    void setRewardText(String rewardText);

    void setScoreState(boolean show);

    void setBgClick(AdWidgetClickListener bgClick);

    View getView();

    void setCloseClick(View.OnClickListener closeClickListener);

    void onDestroyView();

    void bindAdMessage(AdConfig ad, String spreadBeanUrl);

    void bindAd(AdConfig model, boolean animated, String replaceTag);
}
