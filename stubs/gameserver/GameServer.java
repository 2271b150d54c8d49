/*
 * Stand-in for the maze game's backend, the REST service that the app's
 * com.peldavex.ruralhill.APIService talks to. The real service is not part of this project, so
 * this small HTTP server (JDK com.sun.net.httpserver, bound to 127.0.0.1) answers every
 * APIService call from an in-memory store of users and games, for tests and local runs. Point the
 * app at it with the system property "ruralhill.server" = baseUrl().
 *
 * Parameters are read from the query string and from a form-encoded body alike, for GET or POST.
 * Every answer is HTTP 200 with a JSON body (404 only for an unknown path):
 *   api/newLogin       mobileNumber, apiToken   -> {statusMessage, message, isNewOne, data: user}
 *   api/userDetails    userName, loginToken     -> {statusMessage, message, data: user}
 *   api/updateUserName userName, loginToken     -> {statusMessage, message, data: user}
 *   api/login          mobileNumber, userName, apiToken -> {message}
 *   api/startPlay      loginToken               -> {statusMessage, message}
 *   api/endPlay        loginToken, penaltyTime, range -> {statusMessage, message, data: position}
 *   api/userPosition   loginToken               -> {message, data: [{position, timeTaken, quadrant}]}
 *   api/leaderboard    page, count, range       -> {statusMessage, data: [{userName, startTime, endTime}]}
 *   api/deleteAccount  loginToken               -> {statusMessage, message}
 * user = {userId, userName (null until chosen), mobileNumber, loginToken}.
 *
 * A finished game's time is (end - start) + penaltyTime minutes, floored at zero; positions rank
 * the games of the same leaderboard bucket, and the leaderboard those of the bucket it names, by
 * that time, shortest first (ties: earlier end,
 * then lower user id). The leaderboard reports startTime as the recorded start and endTime as
 * start + that time, so the penalty shows in the duration the app works out from the two; both
 * are UTC "yyyy-MM-dd'T'HH:mm:ss'Z'", truncated to whole seconds. timeTaken is "H:MM:SS".
 * Range buckets are "lo-hi" inclusive, e.g. "9-12" covers ranges 9..12.
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final String SUCCESS = "SUCCESS";
    private static final String NOT_FOUND = "ERROR_USER_NOT_FOUND";
    /** Calls that answer ERROR_USER_NOT_FOUND for an unknown loginToken. */
    private static final List<String> TOKEN_CALLS = Arrays.asList("api/userDetails",
            "api/updateUserName", "api/startPlay", "api/endPlay", "api/deleteAccount");

    private static final class User {
        int id;
        String name;
        String phone;
        String token;
    }

    private static final class Game {
        User user;
        Instant start;
        Instant end;
        int penalty;
        int range;

        Duration time() {
            Duration d = Duration.between(start, end).plusMinutes(penalty);
            return d.isNegative() ? Duration.ZERO : d;
        }
    }

    private final Map<String, User> usersByToken = new LinkedHashMap<>();
    private final Map<Integer, Game> gamesByUser = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private int nextId = 1;

    private GameServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1:port; port 0 picks a free port. */
    public static GameServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        GameServer server = new GameServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(readBody(ex.getRequestBody()), p);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, Object> answer = answer(path, p);
            byte[] body = gson.toJson(answer == null ? reply("message", "Not found") : answer)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> p) {
        User user = usersByToken.get(p.get("loginToken"));
        if (user == null && TOKEN_CALLS.contains(path)) {
            return notFound();
        }
        switch (path) {
            case "api/newLogin": {
                String phone = p.get("mobileNumber");
                if (phone == null || phone.isEmpty()) {
                    return reply("statusMessage", "ERROR", "message", "Mobile number required");
                }
                User u = byPhone(phone);
                boolean isNew = u == null;
                if (isNew) {
                    u = new User();
                    u.id = nextId++;
                    u.phone = phone;
                    u.token = newToken();
                    usersByToken.put(u.token, u);
                }
                return reply("statusMessage", SUCCESS, "message", SUCCESS, "isNewOne", isNew,
                        "data", userData(u));
            }
            case "api/userDetails":
                if (user.name == null || !user.name.equals(p.get("userName"))) {
                    return notFound();
                }
                return reply("statusMessage", SUCCESS, "message", SUCCESS, "data", userData(user));
            case "api/updateUserName": {
                String name = p.get("userName");
                if (name == null || name.trim().isEmpty()) {
                    return reply("statusMessage", "ERROR", "message", "Team name required");
                }
                for (User other : usersByToken.values()) {
                    if (other != user && name.equals(other.name)) {
                        return reply("statusMessage", "ERROR", "message", "Team name already taken");
                    }
                }
                user.name = name;
                return reply("statusMessage", SUCCESS, "message", SUCCESS, "data", userData(user));
            }
            case "api/login":
                return reply("message", byPhone(p.get("mobileNumber")) != null ? SUCCESS : "User not found");
            case "api/startPlay": {
                Game g = new Game();
                g.user = user;
                g.start = Instant.now().truncatedTo(ChronoUnit.SECONDS);
                gamesByUser.put(user.id, g);
                return reply("statusMessage", SUCCESS, "message", SUCCESS);
            }
            case "api/endPlay": {
                Game g = gamesByUser.get(user.id);
                if (g == null) {
                    return reply("statusMessage", "ERROR_GAME_NOT_STARTED", "message", "Game not started");
                }
                g.end = Instant.now().truncatedTo(ChronoUnit.SECONDS);
                g.penalty = intParam(p.get("penaltyTime"), 0);
                g.range = intParam(p.get("range"), 0);
                return reply("statusMessage", SUCCESS, "message", SUCCESS,
                        "data", position(g));
            }
            case "api/userPosition": {
                if (user == null) {
                    return reply("message", "User Not Found", "data", new ArrayList<>());
                }
                Game g = gamesByUser.get(user.id);
                List<Object> items = new ArrayList<>();
                if (g != null && g.end != null) {
                    long s = g.time().getSeconds();
                    items.add(reply("position", position(g),
                            "timeTaken", String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60),
                            "quadrant", String.valueOf(g.range)));
                }
                return reply("message", "Successful", "data", items);
            }
            case "api/leaderboard": {
                int page = intParam(p.get("page"), 1);
                int count = intParam(p.get("count"), 10);
                String[] bucket = String.valueOf(p.get("range")).split("-");
                int lo = intParam(bucket[0], -1);
                int hi = intParam(bucket[bucket.length - 1], -1);
                if (lo < 0 || hi < 0 || page < 1 || count < 1) {
                    return reply("statusMessage", "ERROR", "message", "Bad range or page", "data", null);
                }
                List<Game> all = ranked(lo, hi);
                List<Object> items = new ArrayList<>();
                for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
                    Game g = all.get(i);
                    items.add(reply("userName", g.user.name, "startTime", ISO.format(g.start),
                            "endTime", ISO.format(g.start.plus(g.time()))));
                }
                return reply("statusMessage", SUCCESS, "message", SUCCESS, "data", items);
            }
            case "api/deleteAccount":
                usersByToken.remove(user.token);
                gamesByUser.remove(user.id);
                return reply("statusMessage", SUCCESS, "message", "Account deleted");
            default:
                return null;
        }
    }

    /** The game's place among finished games of its leaderboard bucket (1-4, 5-8 or 9-12). */
    private int position(Game g) {
        int lo = g.range < 1 ? g.range : (g.range - 1) / 4 * 4 + 1;
        return ranked(lo, g.range < 1 ? g.range : lo + 3).indexOf(g) + 1;
    }

    /** Finished games with lo <= range <= hi, shortest time first. */
    private List<Game> ranked(int lo, int hi) {
        List<Game> list = new ArrayList<>();
        for (Game g : gamesByUser.values()) {
            if (g.end != null && g.range >= lo && g.range <= hi) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparing(Game::time).thenComparing(g -> g.end)
                .thenComparingInt(g -> g.user.id));
        return list;
    }

    private User byPhone(String phone) {
        for (User u : usersByToken.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return String.format("%032x", new BigInteger(1, b));
    }

    private static Map<String, Object> notFound() {
        return reply("statusMessage", NOT_FOUND, "message", "User not found");
    }

    private static Map<String, Object> userData(User u) {
        return reply("userId", u.id, "userName", u.name, "mobileNumber", u.phone, "loginToken", u.token);
    }

    private static Map<String, Object> reply(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static int intParam(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = body.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
