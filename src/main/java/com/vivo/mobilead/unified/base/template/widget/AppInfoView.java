package com.vivo.mobilead.unified.base.template.widget;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetail;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.util.AdBackgroundUtils;

/** A template node showing the app's facts (com.vivo.ad.appinfo.AppInfoView): its name, rating, line and size. */
public class AppInfoView extends NativeViewBase {
    private final com.vivo.ad.appinfo.AppInfoView infoView;

    public AppInfoView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        infoView = new com.vivo.ad.appinfo.AppInfoView(context.forViewConstruction());
        __mNative = infoView;
    }

    public void bindAd(AdConfig ad) {
        infoView.setTitle(AdBackgroundUtils.getTitle(ad));
        infoView.setDesc(AdBackgroundUtils.getDescription(ad));
        AdDetail detail = ad.getDetail();
        if (detail != null && detail.getScore() >= 0) {
            infoView.setScore(detail.getScore());
            infoView.setDownloadCount(detail.getLabel());
            infoView.setAppSize(detail.getFileSize());
        } else {
            infoView.hideScoreLayout();
        }
    }
}
