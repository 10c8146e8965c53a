/*
 * Base for a native ad response that wraps one AdConfig and its listener, reports the bidding
 * outcome, and manages an optional close button. Price queries and win or loss notifications
 * depend on the AdConfig values getCacheLimit and getFrequency; a cache limit of 0 makes getPrice
 * return an error code and both notifications do nothing. The notified flag makes reporting
 * one-shot: whichever notification passes its guards first reports, and later calls return. The
 * close button exists only when the SDK config enables it, and attachCloseButton must run before
 * updateCloseButtonPosition can move it.
 */
package com.vivo.ad.nativeview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.ClosePosition;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.SdkConfig;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;

public abstract class NativeAdResponse implements NativeResponse {
    private ImageView closeButton;
    /**
     * Created once and kept across re-attachments, so a position set earlier survives a new close
     * button.
     */
    private FrameLayout.LayoutParams closeLayoutParams;
    public NativeAdListener adListener;
    public AdConfig adData = null;
    /**
     * Set true at construction when the AdConfig's isAdFlag is set; this class never clears it.
     */
    public boolean isBiddingAd = false;
    // set once the first bidding result has been reported
    private volatile boolean notified = false;

    public NativeAdResponse(AdConfig adConfig, NativeAdListener nativeAdListener) {
        this.adListener = nativeAdListener;
        this.adData = adConfig;
        if (adConfig != null && adConfig.isAdFlag()) {
            this.isBiddingAd = true;
        }
    }

    /**
     * Sends the bidding report and the detailed report on the first call only; later calls do
     * nothing, whatever their arguments.
     */
    public void reportResult(AdConfig adConfig, boolean win, int price, int failType, int winPrice, String failMsg) {
        if (!this.notified) {
            this.notified = true;
            AdActionUtils.reportBidding(adConfig, win, price, failType, null);
            AdActionUtils.reportBiddingDetail(adConfig, win, price, failType, winPrice, failMsg, null);
        }
    }

    /**
     * Does nothing unless the SDK config enables the close button and attachCloseButton has
     * created it. Each position sets the matching gravity (51 is TOP|LEFT, 53 TOP|RIGHT, 83
     * BOTTOM|LEFT, 85 BOTTOM|RIGHT) and an 8 dp margin on that side only. The other side's margin
     * keeps its earlier value. A position matching none of these only re-applies the current
     * params.
     */
    public void updateCloseButtonPosition(ClosePosition closePosition) {
        SdkConfig configModel = ConfigManager.getInstance().getSdkConfig();
        if (configModel != null && configModel.isCloseButtonEnabled()) {
            ImageView imageView = this.closeButton;
            if (imageView != null && this.closeLayoutParams != null) {
                Context context = imageView.getContext();
                int iDip2px = DensityUtils.dip2px(context, 8.0f);
                if (closePosition == ClosePosition.LEFT_TOP) {
                    FrameLayout.LayoutParams layoutParams = this.closeLayoutParams;
                    layoutParams.gravity = 51;
                    layoutParams.leftMargin = iDip2px;
                } else if (closePosition == ClosePosition.RIGHT_TOP) {
                    FrameLayout.LayoutParams layoutParams2 = this.closeLayoutParams;
                    layoutParams2.gravity = 53;
                    layoutParams2.rightMargin = iDip2px;
                } else if (closePosition == ClosePosition.LEFT_BOTTOM) {
                    FrameLayout.LayoutParams layoutParams3 = this.closeLayoutParams;
                    layoutParams3.gravity = 83;
                    layoutParams3.leftMargin = iDip2px;
                } else if (closePosition == ClosePosition.RIGHT_BOTTOM) {
                    FrameLayout.LayoutParams layoutParams4 = this.closeLayoutParams;
                    layoutParams4.gravity = 85;
                    layoutParams4.rightMargin = iDip2px;
                }
                this.closeButton.setLayoutParams(this.closeLayoutParams);
            }
        }
    }

    /**
     * Replaces any earlier close button with a new ImageView using the given listener, removing
     * the old one first so only one stays attached. On first use the params are a 16 dp square at
     * the top right with an 8 dp right margin. A null container or a disabled config changes
     * nothing, while a null context removes the old button and adds none.
     */
    public void attachCloseButton(VivoNativeAdContainer vivoNativeAdContainer, View.OnClickListener onClickListener) {
        if (vivoNativeAdContainer == null) {
            return;
        }
        Context context = vivoNativeAdContainer.getContext();
        SdkConfig configModel = ConfigManager.getInstance().getSdkConfig();
        if (configModel != null && configModel.isCloseButtonEnabled()) {
            ImageView imageView = this.closeButton;
            if (imageView != null) {
                vivoNativeAdContainer.removeView(imageView);
                this.closeButton = null;
            }
            if (context != null) {
                this.closeButton = new ImageView(context);
                this.closeButton.setImageBitmap(ImageUtils.loadBitmap(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 54)));
                if (this.closeLayoutParams == null) {
                    int iDip2px = DensityUtils.dip2px(context, 16.0f);
                    int iDip2px2 = DensityUtils.dip2px(context, 8.0f);
                    this.closeLayoutParams = new FrameLayout.LayoutParams(iDip2px, iDip2px);
                    FrameLayout.LayoutParams layoutParams = this.closeLayoutParams;
                    layoutParams.rightMargin = iDip2px2;
                    layoutParams.gravity = 53;
                }
                this.closeButton.setLayoutParams(this.closeLayoutParams);
                this.closeButton.setOnClickListener(onClickListener);
                vivoNativeAdContainer.addView(this.closeButton);
            }
        }
    }

    /**
     * Checks run in order: -2001 with no ad data, -2002 when the cache limit is 0, -2003 when the
     * frequency is negative. Otherwise the frequency itself is the price, so a frequency of 0
     * returns 0.
     */
    @Override // com.vivo.ad.nativead.NativeResponse
    public int getPrice() {
        AdConfig adConfig = this.adData;
        if (adConfig == null) {
            return -2001;
        }
        if (adConfig.getCacheLimit() == 0) {
            return -2002;
        }
        if (this.adData.getFrequency() < 0) {
            return -2003;
        }
        return this.adData.getFrequency();
    }

    /**
     * Returns the AdConfig deep link, or an empty string when the config or link is missing.
     */
    @Override // com.vivo.ad.nativead.NativeResponse
    public String getPriceLevel() {
        AdConfig adConfig = this.adData;
        return (adConfig == null || adConfig.getDeepLink() == null) ? "" : this.adData.getDeepLink();
    }

    /**
     * Ignored with no ad data, with a cache limit of 0, or after any earlier report. The reason is
     * sent as the fail type along with the prices and message.
     */
    @Override // com.vivo.ad.nativead.NativeResponse
    public void sendLossNotification(int reason, int price, int winPrice, String message) {
        if (this.adData == null || this.adData.getCacheLimit() == 0 || this.notified) {
            return;
        }
        reportResult(this.adData, false, price, reason, winPrice, message);
    }

    /**
     * Uses the same guards as the loss path. With cache limit 2, the given price must lie in 1 to
     * getFrequency(). For a frequency of 100, a price of 80 is stored through setState, while 0 or
     * 120 logs a warning and calls onNoAD with code 402136. With cache limit 1, the price is
     * replaced by the frequency, which is also stored. Any other limit keeps the given price and
     * stores nothing.
     */
    @Override // com.vivo.ad.nativead.NativeResponse
    public void sendWinNotification(int price) {
        AdConfig adConfig = this.adData;
        if (adConfig == null || adConfig.getCacheLimit() == 0 || this.notified) {
            return;
        }
        if (this.adData.getCacheLimit() == 2) {
            if (price <= 0 || price > this.adData.getFrequency()) {
                String message = StringDecoder.decodeAndDecrypt(new byte[]{}, 108) + price + StringDecoder.decodeAndDecrypt(new byte[]{}, 137);
                VADLog.w(StringDecoder.decode(new byte[]{}, 33), message);
                NativeAdListener nativeAdListener = this.adListener;
                if (nativeAdListener != null) {
                    nativeAdListener.onNoAD(new AdError(402136, StringDecoder.decodeAndDecrypt(new byte[]{}, 247), null, null));
                }
            } else {
                this.adData.setState(price);
            }
        } else if (this.adData.getCacheLimit() == 1) {
            price = this.adData.getFrequency();
            this.adData.setState(this.adData.getFrequency());
        }
        // Every path past the guards reaches this call, including a rejected price under cache
        // limit 2, which is then reported as a win at that price.
        reportResult(this.adData, true, price, 0, 0, null);
    }
}
