package com.vivo.mobilead.player;

import com.vivo.ad.model.AdConfig;

/** What a video play report carries. */
public class AdReportParams {
    public AdConfig ad;
    public String source;
    public int scene;
    public String requestId;
    public long startTime;
    public long endTime;
    public long playDuration;
    public String extra;
    public int playStatus;
}
