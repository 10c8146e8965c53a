package app.sdk.core;

/**
 * Event posted on the EventBus to the game activity's native event(EventMessage) subscriber.
 */
public class EventMessage {
}
