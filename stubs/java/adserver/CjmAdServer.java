// Stand-in (stubs/) for the CJM ad server, which cannot be had here.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CJM ad server, on loopback (the real server cannot be had). Its ads are the
 * data file adserver/ads.json, keyed by game id (bid). It answers
 * {"code":0,"msg":"ok","data":…} to POST /sdk/init, /sdk/give (the bid's ad, its GIF url made
 * absolute) and /sdk/click, and a non-zero code for a game id it does not know. GET /gif/NAME
 * serves the GIF files beside the data file. Every request is printed as "[ad server] METHOD
 * path form" and kept in requests().
 */
public class CjmAdServer {
    private static final int UNKNOWN_GAME = 1001;

    private final HttpServer server;
    private final JSONObject ads;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private CjmAdServer(int port) throws IOException, JSONException {
        ads = new JSONObject(new String(resource("ads.json"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the port of baseUrl, the address the app's manifest gives the SDK.
     */
    public static CjmAdServer start(String baseUrl) throws IOException, JSONException {
        return new CjmAdServer(URI.create(baseUrl).getPort());
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every request so far, as "METHOD path form".
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + path + (form.isEmpty() ? "" : " " + form);
        requests.add(line);
        System.out.println("[ad server] " + line);
        try {
            if (path.startsWith("/gif/")) {
                send(exchange, 200, resource("gif/" + path.substring(5)));
            } else if (path.startsWith("/sdk/")) {
                JSONObject answer = answer(path, parseForm(form), "http://" + exchange.getRequestHeaders().getFirst("Host"));
                send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (IOException | JSONException e) {
            send(exchange, 404, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> form, String base) throws JSONException {
        JSONObject ad = ads.optJSONObject(String.valueOf(form.get("bid")));
        JSONObject answer = new JSONObject();
        if (ad == null) {
            return answer.put("code", UNKNOWN_GAME).put("msg", "unknown game id: " + form.get("bid"));
        }
        answer.put("code", 0).put("msg", "ok");
        switch (path) {
            case "/sdk/init":
                return answer.put("data", new JSONObject().put("bid", form.get("bid")).put("first", form.get("first")));
            case "/sdk/give":
                JSONObject given = new JSONObject(ad.toString());
                return answer.put("data", given.put("source", base + ad.getString("source")));
            case "/sdk/click":
                return answer.put("data", new JSONObject().put("adid", form.get("adid")));
            default:
                return new JSONObject().put("code", 404).put("msg", "no such api: " + path);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = CjmAdServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no such file: " + name);
            }
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
