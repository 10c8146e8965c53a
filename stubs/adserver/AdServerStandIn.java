/*
 * Stand-in for the ad server (a service that is not rebuilt here): a small HTTP server on
 * 127.0.0.1 that answers ad-list requests with the list it has been given, answers reports with
 * 200, and records every request it receives (method, path and query, body) for whoever runs it.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdServerStandIn {
    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private volatile String adList = "{}";
    private volatile int adListStatus = 200;

    public AdServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad", this::answerAdList);
        server.createContext("/report", this::answerReport);
        server.start();
    }

    /** The base address, to be set as the ad server's address. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The ad list to serve, with its HTTP status. */
    public void serveAdList(int status, String json) {
        adListStatus = status;
        adList = json;
    }

    /** Waits up to the given time for at least n requests, then gives all received so far. */
    public List<String> awaitRequests(int n, long millis) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        synchronized (requests) {
            while (requests.size() < n && System.nanoTime() < end) {
                requests.wait(Math.max(1, TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime())));
            }
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void record(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body);
        synchronized (requests) {
            requests.add(line);
            requests.notifyAll();
        }
    }

    private void answerAdList(HttpExchange exchange) throws IOException {
        record(exchange);
        answer(exchange, adListStatus, adList);
    }

    private void answerReport(HttpExchange exchange) throws IOException {
        record(exchange);
        answer(exchange, 200, "");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
