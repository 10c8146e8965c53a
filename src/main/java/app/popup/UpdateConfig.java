package app.popup;

/**
 * Ad configuration that AdLoader keeps and returns; read by native code.
 */
public class UpdateConfig {
}
