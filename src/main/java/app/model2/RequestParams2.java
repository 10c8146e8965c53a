package app.model2;

/**
 * Parameters of a real-name certification request, passed with RequestOptions.
 */
public class RequestParams2 {
}
