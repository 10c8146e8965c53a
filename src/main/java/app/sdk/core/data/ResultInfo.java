package app.sdk.core.data;

/**
 * The details of an SDK result, handed to ResultHandler.handle.
 */
public class ResultInfo {
}
