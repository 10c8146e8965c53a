package app.core.model;

/**
 * A message handed to the host through HostBridge.sendMessage.
 */
public class Message {
}
