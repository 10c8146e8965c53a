package app.bridge3;

/**
 * Ad event posted on the EventBus to the game activity's native adevent(SettingsEntry) subscriber.
 */
public class SettingsEntry {
}
