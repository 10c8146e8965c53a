package O0O0o0OO.o0O0o0.core.common.http;

/**
 * HTTP service of the analytics reports.
 */
public interface HttpService {
    /** Told the response of a request. */
    interface HttpCallback {
        void OOooO0oo(HttpResponse response);
    }
}
