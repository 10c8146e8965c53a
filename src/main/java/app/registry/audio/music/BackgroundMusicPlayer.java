package app.registry.audio.music;

/**
 * Listener kept in CallbackRegistry.listeners; called by native code.
 */
public interface BackgroundMusicPlayer {
}
