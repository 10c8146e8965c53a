package app.net;

/** The header every SDK request carries: the platform's user agent. */
public class NetHeaders {

    public static String getHeaderName() {
        return "User-Agent";
    }

    public static String getHeaderValue() {
        return System.getProperty("http.agent", "");
    }
}
