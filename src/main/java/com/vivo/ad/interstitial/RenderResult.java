package com.vivo.ad.interstitial;

/** What rendering an interstitial's template gave; the base view takes it as it comes. */
public class RenderResult {
}
