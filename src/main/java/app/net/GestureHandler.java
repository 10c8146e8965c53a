package app.net;

/** Rewrites a request URL for the route it takes; with no rewrite rule set, the URL stays as it is. */
public class GestureHandler {

    public static String rewriteUrl(String url, int route) {
        return url;
    }
}
