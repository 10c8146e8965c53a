/*
 * Implements the bidding interface for one ad: setAdData stores the ad and its token, getPrice and
 * getPriceLevel expose values read from that ad, and the win and loss notifications both end in
 * reportBidResult. The isNotified flag makes the first report the only one, so a win blocks any
 * later loss report and the reverse. onWin picks its behaviour from ad.getCacheLimit(): 2 checks
 * the caller's price against getFrequency(), and 1 replaces it with getFrequency().
 */
package com.vivo.mobilead.ad.core;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder2;

/**
 * <p>类的功能描述: 竞价处理类</p>
 */
public class AdBiddingHandler implements IBidding {

    private static final String logTag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 52);

    /**
     * Set to true by reportBidResult and never cleared, so after one report, onWin and
     * sendLossNotification return early.
     */
    private volatile boolean isNotified;

    private AdConfig ad;
    private String token;

    public int onWin(int winPrice) {
        // Nothing is reported here: no ad, a cache limit of 0, or an earlier report all give code
        // 4.
        if (ad == null || ad.getCacheLimit() == 0 || isNotified) {
            return 4;
        }

        int reportWinPrice = winPrice;
        // Code 4 stays when the cache limit is neither 1 nor 2, yet the win report below is still
        // sent.
        int errCode = 4;

        if (ad.getCacheLimit() == 2) {
            // With getFrequency() 100, a price of 80 is stored and returns 2, while 120 is logged
            // and returns 3; in both cases the caller's price is reported.
            boolean validPrice = isValidPrice(ad, winPrice);
            if (validPrice) {
                ad.setState(winPrice);
                errCode = 2;
            } else {
                errCode = 3;
                VADLog.w(logTag,
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 41) + reportWinPrice +
                                StringDecoder2.decodeAndDecrypt(new byte[]{}, 57));
            }
        } else if (ad.getCacheLimit() == 1) {
            // Under cache limit 1 the caller's price is ignored, and the ad's own getFrequency()
            // is stored and reported.
            reportWinPrice = ad.getFrequency();
            ad.setState(ad.getFrequency());
            errCode = 1;
        }
        // Win reports always send failType 0 and winPrice 0, and set isNotified.
        reportBidResult(ad, true, reportWinPrice, 0, 0, null);

        return errCode;
    }

    public void setAdData(AdConfig model, String token) {
        this.ad = model;
        this.token = token;
    }


    /**
     * 上报竞价成功和竞价失败结果
     */
    public void reportBidResult(AdConfig ad, boolean win, int price, int failType, int winPrice, String failMsg) {
        if (!this.isNotified) {
            this.isNotified = true;
            // Both reports carry the token from setAdData; only the detail report includes the
            // winning price and the failure message.
            AdActionUtils.reportBidding(ad, win, price, failType, token);
            AdActionUtils.reportBiddingDetail(ad, win, price, failType, winPrice, failMsg, token);
        }

    }


    public boolean isValidPrice(AdConfig model, int price) {
        if (model == null) {
            return false;
        }
        // Valid prices lie in (0, getFrequency()], so zero and negative prices fail.
        return price > 0 && price <= model.getFrequency();
    }

    @Override
    public int getPrice() {
        // Error codes are -2001 for no ad, -2002 for cache limit 0 and -2003 for a negative
        // getFrequency(); a value of 0 passes through unchanged.
        if (ad == null) {
            return -2001;
        } else {
            if (ad.getCacheLimit() == 0) {
                return -2002;
            } else {
                if (ad.getFrequency() < 0) {
                    return -2003;
                }
            }
        }

        return ad.getFrequency();
    }


    @Override
    public String getPriceLevel() {
        if (ad != null && ad.getDeepLink() != null) {
            return ad.getDeepLink();
        }
        // Returns an empty string, never null, when there is no ad or its deep link is null.
        return "";
    }

    @Override
    public void sendLossNotification(int failCode, int remainBidPrice, int remoteBidPrice, String failMsg) {
        if (ad == null || ad.getCacheLimit() == 0 || isNotified) {
            return;
        }
        // Loss reports send remainBidPrice as the price, failCode as the failure type and
        // remoteBidPrice as the winning price.
        reportBidResult(ad, false, remainBidPrice, failCode, remoteBidPrice, failMsg);
    }


    @Override
    public void sendWinNotification(int remainBidPrice) {
        // The result code from onWin is dropped.
        onWin(remainBidPrice);
    }


}
