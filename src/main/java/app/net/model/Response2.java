package app.net.model;

/** The status and body of an answered request. */
public class Response2 {

    private final int statusCode;
    private final byte[] body;

    public Response2(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }
}
