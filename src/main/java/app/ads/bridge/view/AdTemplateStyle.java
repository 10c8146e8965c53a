package app.ads.bridge.view;

/** The look of an ad's template, as the native layer reports it. */
public class AdTemplateStyle {
}
