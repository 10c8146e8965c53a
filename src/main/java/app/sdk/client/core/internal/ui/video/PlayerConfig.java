package app.sdk.client.core.internal.ui.video;

/** How a player is set up. */
public class PlayerConfig {
}
