// Stand-in for the app's REST backend (that server is not in the repository): a small plain-JVM HTTP
// server on the JDK's com.sun.net.httpserver that keeps users, sessions and yantras in memory and answers
// from what it is sent. It is NOT part of the app and is not compiled into it; see the README.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    public static final int DEFAULT_PORT = 8089;
    static final String[] PLANETS = {"Sun", "Moon", "Jupiter", "Rahu", "Mercury", "Venus", "Ketu", "Saturn", "Mars"};

    /** A request that can't be served; answered as {"message": ...} with the given status. */
    static final class Failure extends Exception {
        final int status;
        Failure(int status, String message) { super(message); this.status = status; }
    }

    static final class User {
        final int id;
        final String key; // provider:sub
        String noAds = "false", nonPersonalizedAds = "false", avatar = "";
        final List<Yantra> yantras = new ArrayList<>();
        User(int id, String key) { this.id = id; this.key = key; }
    }

    static final class Yantra {
        final int id, year, month, day;
        boolean mobilePayed;
        Yantra(int id, int year, int month, int day) { this.id = id; this.year = year; this.month = month; this.day = day; }
    }

    static final class Session {
        final User user;
        String jwtToken, renewTokenId, deviceToken;
        Session(User user) { this.user = user; }
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, Session> byJwt = new HashMap<>();
    private final Map<String, Session> byRenew = new HashMap<>();
    private int nextUserId = 1, nextYantraId = 1;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::handle);
    }

    /** Starts a backend on localhost:port (0 picks a free port) and returns it. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public void stop() { server.stop(0); }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/api"; }

    /** The X-DeviceToken last sent for the session of this jwtToken (null when none). */
    public synchronized String deviceToken(String jwtToken) { return byJwt.containsKey(jwtToken) ? byJwt.get(jwtToken).deviceToken : null; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Backend backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("backend stand-in listening on " + backend.baseUrl());
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            String method = exchange.getRequestMethod();
            // the path after /api, split on '/': p[0] is "", p[1] the first segment
            String[] p = exchange.getRequestURI().getPath().substring("/api".length()).split("/", -1);
            synchronized (this) {
                reply = route(exchange, method, p);
            }
        } catch (Failure f) {
            status = f.status;
            reply = message(f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = message("bad request: " + e.getMessage());
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(HttpExchange ex, String method, String[] p) throws Failure, IOException {
        String path = String.join("/", p);
        if (p.length == 4 && p[1].equals("auth") && (p[2].equals("google") || p[2].equals("facebook"))) {
            requireMethod(method, "POST");
            return signIn(p[2], p[3], ex.getRequestHeaders().getFirst("X-DeviceToken"));
        }
        if (p.length == 9 && path.matches("/yantra/calculate/day/[^/]*/month/[^/]*/year/[^/]*")) {
            requireMethod(method, "GET");
            Session s = session(ex);
            return calculate(s.user, number(p[4], "day"), number(p[6], "month"), number(p[8], "year"));
        }
        if (p.length == 4 && p[1].equals("yantra") && p[2].equals("pay")) {
            requireMethod(method, "POST");
            Session s = session(ex);
            return pay(s.user, number(p[3], "yantra id"));
        }
        switch (path) {
            case "/auth/renew":
                requireMethod(method, "POST");
                return renew(body(ex), ex.getRequestHeaders().getFirst("X-DeviceToken"));
            case "/user/check":
                requireMethod(method, "GET");
                return userJson(session(ex).user);
            case "/auth/logout": {
                requireMethod(method, "POST");
                Session s = session(ex);
                byJwt.remove(s.jwtToken);
                byRenew.remove(s.renewTokenId);
                return message("logged out");
            }
            case "/user/delete": {
                requireMethod(method, "POST");
                User user = session(ex).user;
                usersByKey.remove(user.key);
                byJwt.values().removeIf(s -> s.user == user);
                byRenew.values().removeIf(s -> s.user == user);
                return message("user deleted");
            }
            case "/user/update":
                requireMethod(method, "POST");
                return update(session(ex).user, body(ex));
            case "/yantra/saved": {
                requireMethod(method, "GET");
                JsonArray list = new JsonArray();
                for (Yantra y : session(ex).user.yantras) {
                    JsonObject dto = new JsonObject();
                    dto.add("boughtYantra", yantraJson(y));
                    list.add(dto);
                }
                return list;
            }
            default:
                throw new Failure(404, "no such endpoint: " + path);
        }
    }

    // ---- endpoints ----

    private JsonObject signIn(String provider, String token, String deviceToken) throws Failure {
        if (token.isEmpty()) throw new Failure(400, "missing " + provider + " token");
        String sub = subject(token);
        String key = provider + ":" + sub;
        User user = usersByKey.get(key);
        if (user == null) {
            user = new User(nextUserId++, key);
            usersByKey.put(key, user);
        }
        Session s = new Session(user);
        s.deviceToken = deviceToken;
        return issue(s);
    }

    private JsonObject renew(JsonObject body, String deviceToken) throws Failure {
        JsonElement token = body.get("token");
        if (token == null || !token.isJsonPrimitive() || !token.getAsJsonPrimitive().isString())
            throw new Failure(400, "body must be {\"token\": renewTokenId}");
        Session s = byRenew.remove(token.getAsString());
        if (s == null) throw new Failure(401, "unknown renew token");
        byJwt.remove(s.jwtToken);
        if (deviceToken != null) s.deviceToken = deviceToken;
        return issue(s);
    }

    private JsonObject update(User user, JsonObject body) throws Failure {
        JsonElement id = body.get("id");
        if (id == null || !id.isJsonPrimitive() || !id.getAsJsonPrimitive().isNumber())
            throw new Failure(400, "body must carry a numeric id");
        if (id.getAsInt() != user.id) throw new Failure(403, "id " + id.getAsString() + " is not this user");
        Boolean noAds = flag(body, "noAds"), nonPersonalized = flag(body, "nonPersonalizedAds");
        if (noAds == null && nonPersonalized == null)
            throw new Failure(400, "body must carry noAds or nonPersonalizedAds");
        if (noAds != null) user.noAds = noAds.toString();
        if (nonPersonalized != null) user.nonPersonalizedAds = nonPersonalized.toString();
        return userJson(user);
    }

    private JsonObject calculate(User user, int day, int month, int year) throws Failure {
        if (year < 1 || year > 9999) throw new Failure(400, "invalid year " + year);
        try {
            LocalDate.of(year, month, day);
        } catch (DateTimeException e) {
            throw new Failure(400, "invalid date: " + e.getMessage());
        }
        Yantra saved = null;
        for (Yantra y : user.yantras) {
            if (y.year == year && y.month == month && y.day == day) saved = y;
        }
        if (saved == null) {
            saved = new Yantra(nextYantraId++, year, month, day);
            user.yantras.add(saved);
        }
        String digits = String.format("%02d%02d%04d", day, month, year); // DDMMYYYY
        JsonArray cells = new JsonArray();
        for (int n = 1; n <= 9; n++) {
            int count = 0;
            for (int i = 0; i < digits.length(); i++) {
                if (digits.charAt(i) - '0' == n) count++;
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("cellIdx", Integer.toString(n));
            cell.addProperty("cellValue", count);
            cell.addProperty("cellTitle", PLANETS[n - 1]);
            cell.addProperty("cellComment", count == 0 ? "Missing from the birth date"
                    : count == 1 ? "Appears once in the birth date"
                    : count == 2 ? "Appears twice in the birth date"
                    : "Appears " + count + " times in the birth date");
            cells.add(cell);
        }
        JsonObject reply = new JsonObject();
        reply.add("boughtYantra", yantraJson(saved));
        reply.add("yantra", cells);
        return reply;
    }

    private JsonObject pay(User user, int yantraId) throws Failure {
        for (Yantra y : user.yantras) {
            if (y.id == yantraId) {
                JsonObject reply = new JsonObject();
                reply.addProperty("changed", !y.mobilePayed);
                y.mobilePayed = true;
                return reply;
            }
        }
        throw new Failure(404, "no yantra " + yantraId + " for this user");
    }

    // ---- helpers ----

    /** Decodes the claims of an unsigned JWT and returns its sub; 401 when there is none. */
    private static String subject(String token) throws Failure {
        String[] parts = token.split("\\.");
        if (parts.length < 2) throw new Failure(401, "token is not a JWT");
        JsonElement claims;
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1].replace("=", "")), StandardCharsets.UTF_8);
            claims = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new Failure(401, "token claims can't be read");
        }
        JsonElement sub = claims.isJsonObject() ? claims.getAsJsonObject().get("sub") : null;
        if (sub == null || !sub.isJsonPrimitive() || sub.getAsString().isEmpty())
            throw new Failure(401, "token has no sub claim");
        return sub.getAsString();
    }

    private JsonObject issue(Session s) {
        s.jwtToken = randomToken();
        s.renewTokenId = randomToken();
        byJwt.put(s.jwtToken, s);
        byRenew.put(s.renewTokenId, s);
        JsonObject reply = new JsonObject();
        reply.addProperty("jwtToken", s.jwtToken);
        reply.addProperty("renewTokenId", s.renewTokenId);
        return reply;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private Session session(HttpExchange ex) throws Failure {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || token.isEmpty()) throw new Failure(401, "missing Authorization token");
        Session s = byJwt.get(token);
        if (s == null) throw new Failure(401, "unknown or expired token");
        return s;
    }

    private static void requireMethod(String method, String wanted) throws Failure {
        if (!wanted.equals(method)) throw new Failure(405, method + " not allowed here, use " + wanted);
    }

    private static int number(String text, String what) throws Failure {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Failure(400, "invalid " + what + ": " + text);
        }
    }

    private static Boolean flag(JsonObject body, String key) throws Failure {
        JsonElement value = body.get(key);
        if (value == null) return null;
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean())
            throw new Failure(400, key + " must be true or false");
        return value.getAsBoolean();
    }

    private static JsonObject body(HttpExchange ex) throws Failure, IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) return json.getAsJsonObject();
        } catch (RuntimeException e) {
            // falls through to the 400 below
        }
        throw new Failure(400, "body must be a JSON object");
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("noAds", user.noAds);
        json.addProperty("nonPersonalizedAds", user.nonPersonalizedAds);
        json.addProperty("avatar", user.avatar);
        return json;
    }

    private static JsonObject yantraJson(Yantra y) {
        JsonObject json = new JsonObject();
        json.addProperty("id", y.id);
        json.addProperty("year", y.year);
        json.addProperty("month", y.month);
        json.addProperty("day", y.day);
        json.addProperty("mobilePayed", y.mobilePayed);
        return json;
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }
}
