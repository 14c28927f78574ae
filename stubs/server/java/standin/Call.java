// Stand-in for the game server: one request, with the player who sent it, and the ways to answer it.
package standin;

import com.minelor.kings_empire.utils.TeaCipher;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: its method (a form's _method counts), its path without the leading slash and ".json",
 * split at "/" into part, its query and form parameters, and the player last logged in from its Udid
 * (null before a login).
 */
final class Call {

    final GameServer server;
    final HttpExchange ex;
    final String method, path;
    final String[] part;
    final Map<String, String> p;
    final Player player;

    Call(GameServer server, HttpExchange ex, String method, String path, Map<String, String> p, Player player) {
        this.server = server;
        this.ex = ex;
        this.method = method;
        this.path = path;
        this.part = path.split("/");
        this.p = p;
        this.player = player;
    }

    /** True when the call is METHOD on a path of that many parts whose first part is that word. */
    boolean is(String method, String first, int parts) {
        return this.method.equals(method) && part[0].equals(first) && part.length == parts;
    }

    /** The path's part i as a number (0 when it is none). */
    long id(int i) {
        return i < part.length ? toLong(part[i]) : 0;
    }

    long num(String key) {
        return toLong(p.get(key));
    }

    /** Answers 200 with the body, coded as game replies are. */
    void ok(Object body) throws IOException {
        reply(ex, 200, true, body);
    }

    /** Answers with the error shape the client shows: {"title","message"} and a non-200 status. */
    void refuse(int status, String title, String message) throws IOException {
        reply(ex, status, false, error(title, message));
    }

    static Map<String, Object> error(String title, String message) {
        return obj("title", title, "message", message);
    }

    /** Game replies go out as Base64(TEA(json)) with a Content-Encoding header; gateway replies and errors as plain JSON. */
    static void reply(HttpExchange ex, int status, boolean coded, Object body) throws IOException {
        byte[] bytes = json(body).getBytes(StandardCharsets.UTF_8);
        if (coded) {
            bytes = Base64.getEncoder().encode(new TeaCipher().encrypt(bytes));
            ex.getResponseHeaders().set("Content-Encoding", "tea");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static long toLong(String text) {
        try {
            return (long) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof String) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return out.append('"').toString();
        }
        return String.valueOf(value);
    }
}
