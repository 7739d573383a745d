/*
 * Replacement for the store's API (and the postal pincode lookup) used here because the real
 * services can't be had. HTTP plumbing: a JDK HttpServer on 127.0.0.1 that parses JSON,
 * form-urlencoded and multipart bodies, picks the user from the Authorization token and routes
 * each path the app sends to the handlers in CatalogueApi, AccountApi, OrderApi and SurveyApi.
 *
 * Standalone:  java -cp gson-2.10.1.jar:target/test-classes storeserver.StoreServer 8080 [seed.json]
 * In tests:    StoreServer server = StoreServer.start(0); server.port(); server.otpFor(phone); server.stop();
 */
package storeserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StoreServer {

    /** Seed file, relative to the project root (Maven runs tests there). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One parsed request. */
    static final class Req {
        String method;
        String path;
        /** Trailing path id of the endpoints that carry one (address/delete/{id} ...), else null. */
        String pathId;
        String token;
        JsonObject json = new JsonObject();
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        Store.User user;

        /** A value from the JSON body, else from the form params; null when absent or JSON null. */
        String str(String key) {
            JsonElement e = json.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return form.get(key);
        }

        boolean has(String key) {
            String v = str(key);
            return v != null && !v.trim().isEmpty();
        }

        double num(String key, double def) {
            try { return has(key) ? Double.parseDouble(str(key).trim()) : def; } catch (NumberFormatException e) { return def; }
        }

        int integer(String key, int def) {
            return (int) num(key, def);
        }

        boolean bool(String key, boolean def) {
            return has(key) ? Boolean.parseBoolean(str(key).trim()) : def;
        }
    }

    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A handler's answer: HTTP status and a JSON body. */
    static final class Res {
        final int code;
        final JsonElement body;

        Res(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    interface Handler {
        Res handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final boolean auth;
        final boolean withId;
        final Handler handler;

        Route(String method, boolean auth, boolean withId, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.withId = withId;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StoreServer(Store store) {
        this.store = store;
        new CatalogueApi(store).register(this);
        new AccountApi(store).register(this);
        new OrderApi(store).register(this);
        new SurveyApi(store).register(this);
    }

    /** Starts on 127.0.0.1 with the seed at {@link #DEFAULT_SEED}; port 0 picks a free port. */
    public static StoreServer start(int port) throws IOException {
        return start(port, findSeed(System.getProperty("storeserver.seed", DEFAULT_SEED)));
    }

    /** The seed path as given, else the same relative path under the nearest parent folder that has it. */
    static Path findSeed(String path) {
        Path given = Paths.get(path);
        if (given.isAbsolute() || java.nio.file.Files.exists(given)) return given;
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (java.nio.file.Files.exists(dir.resolve(path))) return dir.resolve(path);
        }
        return given;
    }

    public static StoreServer start(int port, Path seed) throws IOException {
        StoreServer server = new StoreServer(Store.load(seed));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        log("store server listening on http://127.0.0.1:" + server.port());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's API host setting should point at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Every request received so far, as "METHOD /path?query", in order. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The OTP last issued for this phone by registerUserV2, or null. */
    public String otpFor(String phone) {
        return store.otpFor(phone);
    }

    /**
     * Moves an order on (e.g. "Dispatched", "Delivered", "Cancelled"), as the store's back office
     * would; the owner gets a notification. Returns false for an unknown order id.
     */
    public boolean setOrderStatus(String orderId, String status) {
        synchronized (store) {
            for (JsonObject o : store.orders) {
                if (o.get("id").getAsString().equals(orderId)) {
                    OrderApi.setStatus(store, o, status);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Changes a seller's customer price for a product (offer id, e.g. "1011"), as the seller would;
     * carts holding it then report the change. Returns false for an unknown offer id.
     */
    public boolean setOfferPrice(String offerId, double spCustomer) {
        synchronized (store) {
            for (JsonObject p : store.products.values()) {
                for (JsonElement e : p.getAsJsonArray("offers")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(offerId)) {
                        e.getAsJsonObject().addProperty("SP_customer", spCustomer);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** The server's state, for tests that check what a job left behind. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = findSeed(args.length > 1 ? args[1] : System.getProperty("storeserver.seed", DEFAULT_SEED));
        start(port, seed);
    }

    static void log(String line) {
        System.out.println("[store-server] " + line);
    }

    // ----------------------------------------------------------------------------------- routing

    /** An endpoint at an exact path; auth = the handler needs a user from the Authorization token. */
    void on(String method, String path, boolean auth, Handler handler) {
        routes.put(path, new Route(method, auth, false, handler));
    }

    /** An endpoint whose last path segment is an id: prefix ends with '/'. */
    void onWithId(String method, String prefix, boolean auth, Handler handler) {
        routes.put(prefix, new Route(method, auth, true, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, error("server error: " + e));
        }
        byte[] out = (res.body == null ? "" : GSON.toJson(res.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The JDK server drops connections left idle; one connection per request keeps a client from reusing a dropped one.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(res.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Res dispatch(HttpExchange ex) throws Exception {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase();
        // A client whose HTTP stack has no PATCH may send POST with the method in this header.
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null && "POST".equals(req.method)) req.method = override.trim().toUpperCase();
        req.path = ex.getRequestURI().getPath();
        Route route = routes.get(req.path);
        if (route != null && route.withId) route = null;
        if (route == null) {
            int slash = req.path.lastIndexOf('/');
            Route prefixed = routes.get(req.path.substring(0, slash + 1));
            if (prefixed != null && prefixed.withId && slash + 1 < req.path.length()) {
                route = prefixed;
                req.pathId = URLDecoder.decode(req.path.substring(slash + 1), "UTF-8");
            }
        }
        log(req.method + " " + ex.getRequestURI());
        requests.add(req.method + " " + ex.getRequestURI());
        if (route == null) return new Res(404, error("no such endpoint: " + req.path));
        if (!route.method.equals(req.method)) return new Res(405, error(req.method + " not allowed on " + req.path));
        parseBody(ex, req);
        req.token = ex.getRequestHeaders().getFirst("Authorization");
        req.user = store.userForToken(req.token);
        if (route.auth && req.user == null) {
            JsonObject o = error("AuthF");
            o.addProperty("message", "unknown or missing Authorization token");
            return new Res(401, o);
        }
        synchronized (store) {
            return route.handler.handle(req);
        }
    }

    // ------------------------------------------------------------------------------ body parsing

    private static void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, req);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        // Several senders declare JSON but send form data, so the body itself decides.
        if (text.startsWith("{")) {
            req.json = JsonParser.parseString(text).getAsJsonObject();
        } else {
            parseForm(text, req.form);
        }
    }

    static void parseForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req req) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (name != null) {
                if (fileName != null) req.files.put(name, new Upload(fileName, partType, data));
                else req.form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) i = headers.indexOf(";" + param + "=\"");
        if (i < 0) return null;
        int s = headers.indexOf('"', i) + 1;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ----------------------------------------------------------------------------- answer shapes

    /** {"success":true,"status":true,"data":data}: handlers read either "success" or "status". */
    static Res ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("status", true);
        if (data != null) o.add("data", data);
        return new Res(200, o);
    }

    static Res ok() {
        return ok(null);
    }

    /** A refusal as the handlers read it: success/status false, with the reason in "message". */
    static Res refuse(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status", false);
        o.addProperty("message", message);
        return new Res(200, o);
    }

    /** The pages' {"error":"SFD","data":{...}} shape. */
    static Res sfd(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "SFD");
        o.add("data", data);
        return new Res(200, o);
    }

    static JsonObject error(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status", false);
        o.addProperty("error", text);
        return o;
    }

    static Res with(Res res, String key, JsonElement value) {
        res.body.getAsJsonObject().add(key, value);
        return res;
    }

    /** The part of items that the request's startRange and recordLimit (10 unless given) ask for. */
    static JsonArray pageOf(Req r, JsonArray items) {
        int start = Math.max(0, r.integer("startRange", 0));
        int limit = Math.max(1, r.integer("recordLimit", 10));
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && i < start + limit; i++) page.add(items.get(i));
        return page;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static <T> List<T> list() {
        return new ArrayList<>();
    }
}
