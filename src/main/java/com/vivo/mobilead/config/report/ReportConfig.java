package com.vivo.mobilead.config.report;

/** Facts every report of the ad screens carries: how the ad was drawn (its template's render type). */
public class ReportConfig {
    public static int renderType;
}
