/*
 * Stand-in for the app's backend (BuildConfig.DEFAULT_BACKEND, a server that can't be had).
 * A small HTTP server on 127.0.0.1 that answers the app's Retrofit services from data.json,
 * keeping state (accounts, sessions, lists, carts, tickets) in memory between calls.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The server: a router of path patterns to handlers, the data file and the kept state. */
public final class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static Backend sRunning;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final List<Route> mRoutes = new ArrayList<>();
    final JsonObject data;

    /** The port of the last stand-in that start() ran: clients that keep their first base URL find the next one there. */
    private static int sLastPort;

    /**
     * Starts the stand-in on 127.0.0.1 with the bundled data, at the port of the previous one where it is free, else at
     * a free port; returns its base URL ending in '/'.
     */
    public static synchronized String start() {
        if (sRunning == null) {
            try {
                sRunning = new Backend(sLastPort, loadBundledData(), true);
            } catch (IllegalStateException e) {
                sRunning = new Backend(0, loadBundledData(), true);
            }
            sLastPort = sRunning.mServer.getAddress().getPort();
        }
        return sRunning.baseUrl();
    }

    /** Stops the stand-in that start() runs; the next start() begins with fresh state. */
    public static synchronized void stop() {
        if (sRunning != null) {
            sRunning.close();
            sRunning = null;
        }
    }

    /** java stubs.backend.Backend [port] [data.json]: runs until killed. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        JsonObject data = args.length > 1
                ? JsonParser.parseString(Files.readString(Paths.get(args[1]))).getAsJsonObject()
                : loadBundledData();
        Backend backend = new Backend(port, data, false);
        System.out.println("Backend stand-in at " + backend.baseUrl());
        new CountDownLatch(1).await();
    }

    /** With daemon set, the server's threads are daemons, so a test run that never calls stop() still ends. */
    Backend(int port, JsonObject data, boolean daemon) {
        this.data = data;
        try {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open the backend stand-in", e);
        }
        ConfigHandlers config = new ConfigHandlers(this);
        config.register();
        Products products = new Products(this, config);
        CatalogHandlers catalog = new CatalogHandlers(this, products);
        catalog.register();
        new ProductHandlers(this, config, products, catalog).register();
        new CustomerHandlers(this, config, products).register();
        new TicketHandlers(this, config).register();
        new RatingHandlers(this, products).register();
        new StoreServiceHandlers(this, config, products).register();
        new MCommerceHandlers(this, products).register();
        mServer.createContext("/", this::dispatch);
        // One worker: requests are answered one at a time, so the kept state changes in order.
        mExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(daemon);
            return t;
        });
        mServer.setExecutor(mExecutor);
        // The server's dispatcher thread takes its daemon state from the thread that starts it.
        Thread starter = new Thread(mServer::start, "backend-stand-in-start");
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    void close() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    static JsonObject loadBundledData() {
        InputStream in = Backend.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IllegalStateException("backend/data.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a handler for a method and a path pattern such as "stores/v1/{cc}/{lc}/stock/cia". */
    void on(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, split(pattern), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            reply = Reply.error(404, "No such resource: " + exchange.getRequestURI().getPath());
            for (Route route : mRoutes) {
                Map<String, String> params = route.match(request.segments);
                if (params == null) {
                    continue;
                }
                if (route.method.equals(request.method)) {
                    request.params.putAll(params);
                    reply = route.handler.handle(request);
                    break;
                }
                reply = Reply.error(405, "Method not allowed");
            }
        } catch (RuntimeException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()));
        }
        // "{base}" in the data (image addresses) becomes this server's address as the caller reached it.
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        byte[] bytes = reply.png != null ? reply.png
                : reply.body == null ? new byte[0] : GSON.toJson(reply.body).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.png != null ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
        }
        return segments;
    }

    /** Answers one request. */
    interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final List<String> pattern;
        final Handler handler;

        Route(String method, List<String> pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        Map<String, String> match(List<String> segments) {
            if (segments.size() != pattern.size()) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.size(); i++) {
                String p = pattern.get(i);
                if (p.startsWith("{")) {
                    params.put(p.substring(1, p.length() - 1), segments.get(i));
                } else if (!p.equalsIgnoreCase(segments.get(i))) {
                    return null;
                }
            }
            return params;
        }
    }

    /** A parsed request: path parameters, query, headers and JSON (or form) body. */
    static final class Request {
        final String method;
        final List<String> segments;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final JsonElement body;
        /** The body as sent, for a multipart upload. */
        final byte[] bytes;
        private final HttpExchange mExchange;

        Request(HttpExchange exchange) throws IOException {
            mExchange = exchange;
            method = exchange.getRequestMethod();
            segments = split(exchange.getRequestURI().getRawPath());
            parsePairs(exchange.getRequestURI().getRawQuery(), query);
            bytes = exchange.getRequestBody().readAllBytes();
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                parsePairs(text, form);
                body = JsonNull.INSTANCE;
            } else if (type.startsWith("multipart/")) {
                body = JsonNull.INSTANCE;
            } else {
                body = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            }
        }

        private static void parsePairs(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name, String fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        int queryInt(String name, int fallback) {
            try {
                return Integer.parseInt(query(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return mExchange.getRequestHeaders().getFirst(name);
        }

        JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A body field, or a form field of the same name. */
        String field(String name) {
            JsonObject o = bodyObject();
            if (o.has(name) && !o.get(name).isJsonNull()) {
                return o.get(name).getAsString();
            }
            return form.get(name);
        }
    }

    /** A status and a JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;
        byte[] png;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply png(java.awt.image.BufferedImage image) {
            Reply reply = new Reply(200, null);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            reply.png = out.toByteArray();
            return reply;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply empty(int status) {
            return new Reply(status, null);
        }

        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("code", status);
            o.addProperty("message", message);
            return new Reply(status, o);
        }
    }

    // ---- small JSON helpers shared by the handlers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The first element of an array whose field equals the value, case-insensitive. */
    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.isJsonObject() && value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Whether today lies in an object's yearly window, "_from" to "_to" as "MM-DD" (a window may
     * run over the new year); without a window it always runs.
     */
    static boolean runsToday(JsonObject o) {
        String from = str(o, "_from");
        String to = str(o, "_to");
        if (from == null || to == null) {
            return true;
        }
        String today = java.time.LocalDate.now().toString().substring(5);
        return from.compareTo(to) <= 0
                ? today.compareTo(from) >= 0 && today.compareTo(to) <= 0
                : today.compareTo(from) >= 0 || today.compareTo(to) <= 0;
    }

    /** A deep copy without the data file's own keys (those starting with '_'). */
    static JsonElement served(JsonElement e) {
        return served(e, null);
    }

    /** The same, with each object's "_lc" texts for the language (e.g. "_lc": {"sv": {"name": "Bord"}}) laid over its own. */
    static JsonElement served(JsonElement e, String languageCode) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    copy.add(entry.getKey(), served(entry.getValue(), languageCode));
                }
            }
            JsonObject local = obj(obj(e.getAsJsonObject(), "_lc"), String.valueOf(languageCode));
            if (local != null) {
                local.entrySet().forEach(entry -> copy.add(entry.getKey(), entry.getValue().deepCopy()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(served(item, languageCode));
            }
            return copy;
        }
        return e;
    }
}
