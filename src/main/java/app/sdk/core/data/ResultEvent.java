package app.sdk.core.data;

/**
 * An SDK result event, handed to ResultHandler.handle.
 */
public class ResultEvent {
}
