// Stand-in for the app's web API server (not the real one): HTTP front, store page and website.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The app's web API server as it runs on this machine, at 127.0.0.1:8089, the address of the app's
 * url_Api_, url_store_ and url_website strings. It serves:
 * <ul>
 * <li>POST /api/&lt;Function&gt; with a JSON body and the headers username, password, secretkey and
 * function, answered by ApiFunctions from the data file; wrong headers are refused;</li>
 * <li>GET /store/apps/details?id=&lt;package&gt;, the store page whose softwareVersion the app's
 * VersionChecker reads;</li>
 * <li>GET /website, the company's page, and GET /images/&lt;name&gt;.png, a plain square for each
 * logo and package image the data names;</li>
 * <li>/control/ping, /control/store-version, /control/reset and /control/stop for the methods
 * below, so they reach the running server whichever class loader (a Robolectric sandbox, say)
 * calls them.</li>
 * </ul>
 */
public final class ApiServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8089;
    private static final String BASE = "http://" + HOST + ":" + PORT;
    private static final String PING_ANSWER = "psi-rating-api-stand-in";
    /** A string literal is one object in the whole JVM, so this lock holds across class loaders. */
    private static final Object LOCK = "apiserver.ApiServer.lock";

    private static volatile boolean logRequests;

    private ApiServer() {
    }

    /** Starts the server and blocks; each request is logged on standard output. */
    public static void main(String[] args) throws InterruptedException {
        logRequests = true;
        start();
        System.out.println("PSI Rating API stand-in listening on " + BASE + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    /**
     * Starts the server with the data file as it is on disk, unless one already answers on the
     * port: then it leaves that one as it is. Throws when something else holds the port.
     */
    public static void start() {
        synchronized (LOCK) {
            if (ping()) {
                return;
            }
            Service service = new Service(new ApiFunctions(ApiData.load()));
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
            } catch (BindException e) {
                if (ping()) {
                    return;
                }
                throw new IllegalStateException("Port " + PORT + " is taken by something other than the API stand-in", e);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "api-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            service.server = server;
            service.executor = executor;
            server.createContext("/", service);
            server.setExecutor(executor);
            server.start();
        }
    }

    /**
     * Makes the store page show this version (null: the data file's again). Starts the server if
     * it is not running.
     */
    public static void setStoreVersion(String version) {
        start();
        control("store-version", version == null ? "" : version);
    }

    /**
     * Forgets what requests changed (passwords, issued storage tokens, the store version) by
     * reading the data file again. Starts the server if it is not running.
     */
    public static void reset() {
        start();
        control("reset", "");
    }

    /** Stops the server, if one runs, and waits until the port is free. */
    public static void stop() {
        synchronized (LOCK) {
            if (!ping()) {
                return;
            }
            control("stop", "");
            long deadline = System.currentTimeMillis() + 5000;
            while (ping() && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** True when the stand-in answers on the port. */
    public static boolean isRunning() {
        return ping();
    }

    private static boolean ping() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "/control/ping").openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                return connection.getResponseCode() == 200
                        && PING_ANSWER.equals(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static void control(String command, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "/control/" + command).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.getInputStream().close();
            connection.disconnect();
            if (code != 200) {
                throw new IllegalStateException("API stand-in refused " + command + ": HTTP " + code);
            }
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in not reachable for " + command + ": " + e, e);
        }
    }

    /** Routes every request of one running server. */
    private static final class Service implements HttpHandler {

        private static final Gson GSON = new GsonBuilder().serializeNulls().create();

        private volatile ApiFunctions functions;
        private volatile String storeVersion;
        HttpServer server;
        ExecutorService executor;

        Service(ApiFunctions functions) {
            this.functions = functions;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            int code = 500;
            try {
                if (path.startsWith("/api/")) {
                    code = api(exchange, path.substring("/api/".length()));
                } else if (path.equals("/store/apps/details")) {
                    code = storePage(exchange);
                } else if (path.equals("/website") || path.equals("/website/")) {
                    code = website(exchange);
                } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                    code = send(exchange, 200, "image/png", png(path.substring("/images/".length())));
                } else if (path.startsWith("/control/")) {
                    code = control(exchange, path.substring("/control/".length()));
                } else {
                    code = send(exchange, 404, "text/html; charset=utf-8", html("Not found", "<p>Nothing here.</p>"));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                JsonObject failed = ApiFunctions.refused(ApiFunctions.CODE_BAD_REQUEST, "Server error: " + e);
                code = send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(failed).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
                if (logRequests && !path.startsWith("/control/")) {
                    System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
                }
            }
        }

        private int api(HttpExchange exchange, String function) throws IOException {
            if (!"POST".equals(exchange.getRequestMethod())) {
                return json(exchange, 405, ApiFunctions.refused(ApiFunctions.CODE_BAD_REQUEST, "Use POST."));
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            ApiFunctions current = functions;
            if (!current.acceptsHeaders(exchange.getRequestHeaders().getFirst("username"),
                    exchange.getRequestHeaders().getFirst("password"),
                    exchange.getRequestHeaders().getFirst("secretkey"))
                    || !function.equals(exchange.getRequestHeaders().getFirst("function"))) {
                return json(exchange, 200, ApiFunctions.refused(ApiFunctions.CODE_ACCESS_DENIED,
                        "Access denied: wrong API credentials."));
            }
            JsonObject request;
            try {
                JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                if (!parsed.isJsonObject()) {
                    throw new JsonParseException("not an object");
                }
                request = parsed.getAsJsonObject();
            } catch (JsonParseException e) {
                return json(exchange, 200, ApiFunctions.refused(ApiFunctions.CODE_BAD_REQUEST,
                        "Bad request: the body must be a JSON object."));
            }
            return json(exchange, 200, current.call(function, request));
        }

        private int storePage(HttpExchange exchange) throws IOException {
            String id = null;
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("id=")) {
                        id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                    }
                }
            }
            ApiFunctions current = functions;
            if (id == null || !id.equals(current.storePackage())) {
                return send(exchange, 404, "text/html; charset=utf-8",
                        html("Not found", "<p>We're sorry, the requested app was not found.</p>"));
            }
            String version = storeVersion != null ? storeVersion : current.storeVersion();
            String content = "<h1 itemprop=\"name\">PSI Rating</h1>\n"
                    + "<p>" + escape(id) + "</p>\n"
                    + "<div class=\"additional-information\"><div class=\"title\">Current Version</div>"
                    + "<div itemprop=\"softwareVersion\"> " + escape(version == null ? "" : version) + " </div></div>\n";
            return send(exchange, 200, "text/html; charset=utf-8", html("PSI Rating - Apps on the store", content));
        }

        private int website(HttpExchange exchange) throws IOException {
            ApiData.Website site = functions.website();
            String title = site == null || site.title == null ? "Website" : site.title;
            String text = site == null || site.text == null ? "" : site.text;
            return send(exchange, 200, "text/html; charset=utf-8",
                    html(title, "<h1>" + escape(title) + "</h1>\n<p>" + escape(text) + "</p>\n"));
        }

        private int control(HttpExchange exchange, String command) throws IOException {
            byte[] plain = "ok".getBytes(StandardCharsets.UTF_8);
            switch (command) {
                case "ping":
                    return send(exchange, 200, "text/plain", PING_ANSWER.getBytes(StandardCharsets.UTF_8));
                case "store-version": {
                    String version = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                    storeVersion = version.isEmpty() ? null : version;
                    return send(exchange, 200, "text/plain", plain);
                }
                case "reset":
                    functions = new ApiFunctions(ApiData.load());
                    storeVersion = null;
                    return send(exchange, 200, "text/plain", plain);
                case "stop": {
                    int code = send(exchange, 200, "text/plain", plain);
                    Thread stopper = new Thread(() -> {
                        server.stop(0);
                        executor.shutdown();
                    }, "api-stand-in-stop");
                    stopper.setDaemon(true);
                    stopper.start();
                    return code;
                }
                default:
                    return send(exchange, 404, "text/plain", "unknown control".getBytes(StandardCharsets.UTF_8));
            }
        }

        private static int json(HttpExchange exchange, int code, JsonObject answer) throws IOException {
            return send(exchange, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }

        private static int send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            return code;
        }

        private static byte[] html(String title, String content) {
            return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body>\n"
                    + content + "</body></html>\n").getBytes(StandardCharsets.UTF_8);
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        /** A 48 by 48 square of one colour taken from the name, so each image looks its own. */
        private static byte[] png(String name) throws IOException {
            int size = 48;
            int hash = name.hashCode();
            int red = 64 + (hash & 0x7F);
            int green = 64 + ((hash >> 8) & 0x7F);
            int blue = 64 + ((hash >> 16) & 0x7F);
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    deflate.write(0);
                    for (int x = 0; x < size; x++) {
                        deflate.write(red);
                        deflate.write(green);
                        deflate.write(blue);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, size);
            writeInt(header, size);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
            writeInt(png, content.length);
            byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
            png.write(typeBytes);
            png.write(content);
            CRC32 crc = new CRC32();
            crc.update(typeBytes);
            crc.update(content);
            writeInt(png, (int) crc.getValue());
        }

        private static void writeInt(ByteArrayOutputStream out, int value) {
            out.write(value >>> 24);
            out.write(value >>> 16);
            out.write(value >>> 8);
            out.write(value);
        }
    }
}
