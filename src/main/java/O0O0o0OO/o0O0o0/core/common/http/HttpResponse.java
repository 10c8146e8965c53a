package O0O0o0OO.o0O0o0.core.common.http;

/**
 * Response of an analytics report, handed to HttpService.HttpCallback.
 */
public class HttpResponse {
}
