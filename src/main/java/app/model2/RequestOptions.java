package app.model2;

/**
 * Options of a real-name certification request, passed to PayHelper and PayUtils natives.
 */
public class RequestOptions {
}
