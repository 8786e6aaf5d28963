/*
 * Stands in for the school's server, which can't be had: the app talks to a backend that is not
 * part of this project and cannot be reached. This replacement keeps a small school (seeded from
 * seed.json) in memory and answers the app's calls with the same transport: POST form bodies,
 * the {code, message, data} envelope on HTTP 200, "Authorization: Bearer <token>", a captcha
 * session cookie, and files under /file/ and /file_min/.
 * Endpoints are registered in Endpoints; data and state live in Store.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {

    /** One endpoint: returns the envelope's data (null allowed) or throws Refused. */
    interface Handler {
        Object handle(Call c) throws Refused;
    }

    /**
     * An H5 page the app loads in its WebView by GET, made from the query string: returns the HTML
     * or throws Refused. c.user is the token's user when the WebView sends one, else null.
     */
    interface Page {
        String render(Call c) throws Refused;
    }

    /** Refused input: answered as {code, message, data:null} with HTTP 200. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request as the handlers see it. */
    static final class Call {
        final Store store;
        final Map<String, String> params = new HashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        final String host;
        final String sessionId;
        Store.User user;
        /** Envelope message of a successful answer. */
        String message = "Success";

        Call(Store store, String host, String sessionId) {
            this.store = store;
            this.host = host;
            this.sessionId = sessionId;
        }

        /** A form field, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** Root of the image paths the app prefixes (no trailing slash). */
        String imageService() {
            return "http://" + host;
        }
    }

    /** One file part of a multipart body. */
    static final class Upload {
        final String field;
        final String fileName;
        final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static final String LOGGED_OUT = "Login expired, please log in again";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store;
    private HttpServer http;
    private ExecutorService pool;

    public SchoolServer() {
        store = Seed.load();
        Endpoints.register(this);
        PublishEndpoints.register(this);
        CircleEndpoints.register(this);
        StoreEndpoints.register(this);
        MeEndpoints.register(this);
    }

    /** Registers an endpoint that works without a token (the pre-login calls). */
    void open(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** Registers an endpoint that needs a valid token. */
    void post(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** Registers a page answered to GET requests. */
    void page(String path, Page page) {
        pages.put(path, page);
    }

    /** Starts a seeded server on 127.0.0.1; port 0 picks a free port. */
    public static SchoolServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        SchoolServer server = new SchoolServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/", the value for Constant.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to a phone (any prefix form), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(Store.phone(phone));
        }
    }

    /** The picture code of a captcha session (the school_sesn_id cookie value), or null. */
    public String captchaCode(String sessionId) {
        synchronized (store) {
            return store.captchas.get(sessionId);
        }
    }

    /** Records a card swipe of the student at the school gate today ("1" in, "2" out; time "HH:mm"). */
    public void recordSwipe(String studentId, String clockStatus, String time) {
        synchronized (store) {
            store.me.record(store, studentId, clockStatus, time);
        }
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server at " + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // Not getPath(): a target like "//servlet/captcha" would parse "servlet" as a host.
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "")
                    .replaceAll("/{2,}", "/").replaceFirst("^/", "");
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
            } else if (Qiniu.isUpload(path)) {
                store.qiniu.serve(ex, path, store);
            } else {
                servePost(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "Server error: " + e, null);
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        if (path.equals("servlet/captcha")) {
            String session;
            String digits;
            synchronized (store) {
                session = store.newCaptcha();
                digits = store.captchas.get(session);
            }
            ex.getResponseHeaders().add("Set-Cookie", "school_sesn_id=" + session + "; Path=/");
            send(ex, 200, "image/png", Pictures.captcha(digits));
            return;
        }
        Page page = pages.get(path);
        if (page != null) {
            servePage(ex, page);
            return;
        }
        Store.StoredFile file;
        synchronized (store) {
            file = store.file("/" + path.replaceFirst("^file_min/", "file/"));
        }
        if (file == null) {
            send(ex, 404, "text/plain", ("Not found: /" + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    private void servePost(HttpExchange ex, String path) throws IOException {
        Route route = routes.get(path);
        if (route == null) {
            System.out.println("School server: no endpoint " + path);
            reply(ex, 404, "No such endpoint: " + path, null);
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        Call call = new Call(store, host, cookie(ex, "school_sesn_id"));
        readBody(ex, call);
        Object data;
        synchronized (store) {
            call.user = store.userByToken(bearer(ex));
            if (!route.open && call.user == null) {
                reply(ex, 414, LOGGED_OUT, null);
                return;
            }
            try {
                data = route.handler.handle(call);
            } catch (Refused r) {
                reply(ex, r.code, r.getMessage(), null);
                return;
            }
        }
        reply(ex, 200, call.message, data);
    }

    /** A page from the query parameters; a refusal is a small page with its message. */
    private void servePage(HttpExchange ex, Page page) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Call call = new Call(store, host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host, "");
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        int status = 200;
        String html;
        synchronized (store) {
            call.user = store.userByToken(bearer(ex));
            try {
                html = page.render(call);
            } catch (Refused r) {
                status = r.code;
                html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + r.getMessage()
                        + "</p></body></html>";
            }
        }
        send(ex, status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
        }
        return "";
    }

    /** Fills the call from the query string and a form-urlencoded or multipart body. */
    static void readBody(HttpExchange ex, Call call) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, blank, start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + blank.length);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, Math.max(headersEnd + blank.length, next - 2));
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            String field = name.find() ? name.group(1) : "";
            if (fileName.find()) {
                call.uploads.add(new Upload(field, fileName.group(1), content));
            } else {
                call.params.put(field, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void reply(HttpExchange ex, int code, String message, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
