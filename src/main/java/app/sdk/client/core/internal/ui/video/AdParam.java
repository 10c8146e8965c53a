package app.sdk.client.core.internal.ui.video;

/** What a player reports its playback to. */
public class AdParam {
}
