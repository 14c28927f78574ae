// Stand-in for the game server and its gateway: one in-memory program on 127.0.0.1 that answers the client's requests.
package standin;

import static standin.Call.error;
import static standin.Call.obj;
import static standin.Call.reply;

import com.minelor.kings_empire.utils.TeaCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the gateway (servers.json, servers?invite_code=, users/get_user_server) and as the one
 * game server that its list names (the same base URL). Accounts, passwords and the players' cities
 * (Player, City) live in memory; a new player's city is a fresh one (castle and wall at level 1, the
 * other buildings at 0). Each request the start flow below does not answer goes to the areas of jobs
 * (CityJobs, MapJobs, SocialJobs, ProgressJobs) in turn, as a Call. Game replies are coded as the client reads them: Base64 over the client's TeaCipher, whose
 * key is the system property ke.key, marked by a Content-Encoding header. Gateway replies and errors
 * are plain JSON; an error is {"title","message"} with a non-200 status, which the client shows.
 * <p>
 * In a test: {@code GameServer s = GameServer.start(0); System.setProperty("ke.gateway", s.getBaseUrl());}
 * and {@code s.stop()}. From a shell: {@code java standin.GameServer [port]} (or -Dke.server.port).
 */
public final class GameServer implements HttpHandler {

    /** Building types 0..15 with the names of res/raw/ke_db buildinginfo; castle (0) and wall (13) start at level 1. */
    static final String[] BUILDINGS = {"Castle", "Living_quarters", "Market", "Embassy", "Church", "Warehouse",
            "Lumber_mill", "Quarry", "Iron_Mine", "Farm", "Academy", "Barracks", "Magic_Sanctum", "Wall", "Rally_Point",
            "Wishing_Well"};
    /** The countries of res/raw/ke_db capital_info (type = index + 1): name and capital cell on the region map. */
    static final Object[][] COUNTRIES = {{"A SUNSPIRE", 53, 70}, {"B SILVERMERE", 84, 225},
            {"C WHITEHOLD", 46, 293}, {"D SERENITY", 193, 84}, {"E KANARA", 168, 162}, {"F FAIRHAVEN", 161, 268},
            {"G KINGSREACH", 134, 333}, {"H MARSHLAND", 286, 96}, {"I EMERALD VALE", 246, 171},
            {"J ROCKFORT", 251, 239}, {"K STILLWATER", 264, 379}, {"L STARFALL", 346, 164}, {"M GATEWAY", 321, 279},
            {"N SEAGATE", 350, 346}};
    static final String[] RESOURCES = {"gold", "wood", "stone", "iron", "food"};
    private static final int MAP_RANGE = 20;

    private final HttpServer server;
    private final Map<Long, Player> players = new LinkedHashMap<>();
    private final Map<String, Player> guests = new HashMap<>();
    private final Map<String, Player> lastLogin = new HashMap<>();
    private final List<Map<String, Object>> chat = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** The areas of jobs, asked in turn for each request that the start flow does not answer. */
    final CityJobs cityJobs = new CityJobs(this);
    final MapJobs mapJobs = new MapJobs(this);
    final SocialJobs socialJobs = new SocialJobs(this);
    final ProgressJobs progressJobs = new ProgressJobs(this);
    private final List<Jobs> jobs = List.of(cityJobs, mapJobs, socialJobs, progressJobs);
    private long lastId;

    private GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    /** Listens on 127.0.0.1 at the port (0 = any free port) on one thread of its own. */
    public static GameServer start(int port) throws IOException {
        GameServer gameServer = new GameServer(port);
        gameServer.server.start();
        return gameServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The gateway and game-server base, e.g. "http://127.0.0.1:8080/": the value for ke.gateway. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a registered player (name, password) with a fresh city and returns its id (invite code "1k" + the id in hex). */
    public synchronized long addAccount(String name, String password) {
        return newPlayer(name, password, false, null).id;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("ke.server.port", 0);
        GameServer gameServer = start(port);
        System.out.println("Game server stand-in on " + gameServer.getBaseUrl() + " (run the client with -Dke.gateway="
                + gameServer.getBaseUrl() + ")");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery(), false);
            if (method.equals("POST")) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), true));
                if (params.containsKey("_method")) {
                    method = params.get("_method").toUpperCase();
                }
            }
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.endsWith(".json")) {
                path = path.substring(0, path.length() - 5);
            }
            String udid = exchange.getRequestHeaders().getFirst("Udid");
            for (Player player : players.values()) {
                player.cities.forEach(City::settle);
            }
            route(exchange, method, path, params, udid);
        } catch (RuntimeException e) {
            reply(exchange, 500, false, error("Server error", String.valueOf(e)));
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> p, String udid) throws IOException {
        String[] part = path.split("/");
        switch (path) {
            case "servers": {
                String code = p.get("invite_code");
                if (code == null) {
                    reply(ex, 200, false, obj("server_list", List.of(serverInfo())));
                } else if (byInviteCode(code) == null) {
                    reply(ex, 404, false, error("Invite code", "No player has the invite code " + code + "."));
                } else {
                    reply(ex, 200, false, serverInfo());
                }
                return;
            }
            case "users/get_user_server": {
                Player player = byName(p.get("username"));
                if (player == null) {
                    reply(ex, 404, false, error("Login", "There is no account named " + p.get("username") + "."));
                } else {
                    reply(ex, 200, false, serverInfo());
                }
                return;
            }
            case "android_trials": {
                String device = p.getOrDefault("device_token", udid);
                Player player = guests.get(device);
                if (player == null) {
                    player = newPlayer(null, null, true, device);
                }
                socialJobs.invited(byInviteCode(p.getOrDefault("invite_code", "")), player);
                login(ex, player, udid);
                return;
            }
            case "sessions": {
                Player player = byName(decode(p.get("username")));
                String password = decode(p.get("password"));
                if (player == null || player.guest || password == null || !password.equals(player.password)) {
                    reply(ex, 401, false, error("Login failed", "The username or password is wrong."));
                } else {
                    login(ex, player, udid);
                }
                return;
            }
            case "android_user":
                register(ex, p, udid);
                return;
            case "users/forget_password": {
                Player player = byName(decode(p.get("username")));
                if (player == null || player.guest) {
                    reply(ex, 404, false, error("Forgot password", "There is no account named " + decode(p.get("username")) + "."));
                } else {
                    String email = progressJobs.email(player);
                    reply(ex, 200, false, obj("title", "Forgot password", "message", email == null
                            ? player.name + " has no e-mail bound, so the password cannot be sent; bind one in Settings, Account."
                            : "The password of " + player.name + " has been sent to " + email + "."));
                }
                return;
            }
            case "chat_messages":
                chat(ex, method, p, udid);
                return;
            case "world_maps":
                reply(ex, 200, true, obj("tiles", mapJobs.tiles(toInt(p.get("x")), toInt(p.get("y")), lastLogin.get(udid))));
                return;
            case "countries": {
                List<Object> list = new ArrayList<>();
                for (int type = 1; type <= COUNTRIES.length; type++) {
                    list.add(country(type));
                }
                reply(ex, 200, true, obj("countries", list));
                return;
            }
            default:
        }
        Call call = new Call(this, ex, method, path, p, lastLogin.get(udid));
        for (Jobs area : jobs) {
            if (area.answer(call)) {
                return;
            }
        }
        if (part.length == 2 && part[0].equals("countries") && toInt(part[1]) >= 1 && toInt(part[1]) <= COUNTRIES.length) {
            reply(ex, 200, true, obj("country", country(toInt(part[1]))));
        } else if (part.length == 2 && part[0].equals("cities") && method.equals("GET") && city(toInt(part[1])) != null) {
            reply(ex, 200, true, obj("city", city(city(toInt(part[1])))));
        } else {
            reply(ex, 404, false, error("Not available", "The stand-in server does not answer " + method + " " + path + "."));
        }
    }

    /** android_user: type "normal" registers a new account, "change" names this device's guest account. */
    private void register(HttpExchange ex, Map<String, String> p, String udid) throws IOException {
        String name = decode(p.get("username"));
        String password = decode(p.get("password"));
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            reply(ex, 400, false, error("Register", "Enter a username and a password."));
        } else if (!password.equals(decode(p.get("password_confirmation")))) {
            reply(ex, 400, false, error("Register", "The passwords do not match."));
        } else if (byName(name) != null) {
            reply(ex, 409, false, error("Register", "The username " + name + " is taken."));
        } else {
            String device = p.getOrDefault("device_token", udid);
            Player player = "change".equals(p.get("type")) ? guests.remove(device) : null;
            if (player == null) {
                player = newPlayer(name, password, false, device);
            } else {
                player.name = name;
                player.password = password;
                player.guest = false;
            }
            socialJobs.invited(byInviteCode(p.getOrDefault("invite_code", "")), player);
            login(ex, player, udid);
        }
    }

    private void login(HttpExchange ex, Player player, String udid) throws IOException {
        lastLogin.put(udid, player);
        reply(ex, 200, true, obj("salt", player.salt, "config", obj(), "city", city(player.major())));
    }

    /**
     * GET: the channel's newest messages up to message_id (older pages), at most count, with the player's unread counts;
     * the alliance channel (2) holds the messages of the player's alliance. POST: adds words from this device's player.
     */
    private void chat(HttpExchange ex, String method, Map<String, String> p, String udid) throws IOException {
        int channel = p.containsKey("channel") ? toInt(p.get("channel")) : 1;
        Player player = lastLogin.get(udid);
        if (method.equals("POST")) {
            chat.add(obj("message_id", chat.size() + 1, "channel", channel, "alliance_id", player == null ? 0L : player.allianceId, "color", 0,
                    "created_at", System.currentTimeMillis() / 1000, "from_user_name", player == null ? "" : player.name,
                    "words", p.getOrDefault("words", "")));
            reply(ex, 200, true, obj());
            return;
        }
        long upTo = p.containsKey("message_id") ? toInt(p.get("message_id")) : Long.MAX_VALUE;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> message : chat) {
            if ((int) message.get("channel") == channel && (int) message.get("message_id") <= upTo
                    && (channel != 2 || player != null && player.allianceId != 0 && message.get("alliance_id").equals(player.allianceId))) {
                list.add(message);
            }
        }
        int count = p.containsKey("count") ? toInt(p.get("count")) : list.size();
        reply(ex, 200, true, obj("chat_messages", list.subList(Math.max(0, list.size() - count), list.size()),
                "city", player == null ? obj() : socialJobs.counters(player)));
    }

    private Player newPlayer(String name, String password, boolean guest, String device) {
        Player player = new Player();
        player.id = players.size() + 1;
        player.name = name == null ? "guest" + player.id : name;
        player.password = password;
        player.guest = guest;
        player.salt = Long.toHexString(random.nextLong());
        int country = (int) ((player.id - 1) % COUNTRIES.length) + 1;
        int nth = (int) ((player.id - 1) / COUNTRIES.length);
        newCity(player, player.name, country, (int) COUNTRIES[country - 1][1] + 2 + 3 * (nth % 4),
                (int) COUNTRIES[country - 1][2] + 2 + 3 * (nth / 4));
        players.put(player.id, player);
        if (guest) {
            guests.put(device, player);
        }
        return player;
    }

    /** Adds a city to the player at (x, y) in the country: 1000 of each resource, castle and wall at level 1. */
    City newCity(Player player, String name, int country, int x, int y) {
        City city = new City();
        city.id = nextId();
        city.owner = player;
        city.name = name;
        city.country = country;
        city.x = x;
        city.y = y;
        for (String resource : RESOURCES) {
            city.stock.put(resource, 1000L);
        }
        city.levels[0] = 1;
        city.levels[13] = 1;
        player.cities.add(city);
        return city;
    }

    /** A new id for a city, an event or anything else the stand-in numbers. */
    long nextId() {
        return ++lastId;
    }

    Iterable<Player> players() {
        return players.values();
    }

    Player player(long id) {
        return players.get(id);
    }

    City city(long id) {
        for (Player player : players.values()) {
            for (City city : player.cities) {
                if (city.id == id) {
                    return city;
                }
            }
        }
        return null;
    }

    Player byName(String name) {
        for (Player player : players.values()) {
            if (player.name.equals(name)) {
                return player;
            }
        }
        return null;
    }

    /** A player's invite code as the client shows it (AppUtils.getSessionKey): server id "k" owner id, in hex. */
    private Player byInviteCode(String code) {
        try {
            return players.get(Long.parseLong(code.trim().substring(code.trim().indexOf('k') + 1), 16));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Map<String, Object> serverInfo() {
        return obj("server_id", 1, "server_name", "Local", "busy", 0, "language", "en",
                "server_url", getBaseUrl(), "server_root_url", getBaseUrl());
    }

    /** The whole city as CityInfo.loadFromJson reads it; each area of jobs adds its part. */
    Map<String, Object> city(City city) {
        Player player = city.owner;
        Map<String, Object> resources = obj("gems", player.gems,
                "leadership", obj("count", 0, "capacity", 0), "workers", obj("free_count", 0, "total_count", 0));
        for (String resource : RESOURCES) {
            resources.put(resource, obj("count", city.stock.get(resource), "capacity", 10000));
        }
        List<Object> buildings = new ArrayList<>();
        for (int type = 0; type < BUILDINGS.length; type++) {
            buildings.add(obj("id", city.id * 100 + type, "name", BUILDINGS[type], "building_type", type,
                    "level", city.levels[type], "max_level", 20, "duration", 0, "consume", obj()));
        }
        Map<String, Object> events = new LinkedHashMap<>();
        for (City.Event event : city.events) {
            Map<String, Object> shown = new LinkedHashMap<>(event.json);
            shown.put("id", event.id);
            shown.put("duration", event.secondsLeft());
            ((List<Object>) events.computeIfAbsent(event.category, category -> new ArrayList<>())).add(shown);
        }
        Map<String, Object> json = obj("id", city.id, "name", city.name, "type", 0, "level", 1, "score", 0,
                "x", city.x, "y", city.y, "major_city", city.country,
                "cities_count", player.cities.size(), "max_cities_count", 1,
                "novice_step", 0, "country_id", city.country, "country_name", COUNTRIES[city.country - 1][0],
                "owner", player.name, "owner_id", String.valueOf(player.id), "account_level", player.guest ? 0 : 1,
                "announcement", 0, "has_reward", false, "has_dead_soldier", false, "new_reward_count", 0,
                "resources", resources, "skills", List.of(), "soldiers", List.of(), "buildings", buildings,
                "events", events, "city_wall", obj("id", city.id, "durability", 100, "max_durability", 100,
                        "min_durability", 0, "is_auto_fix", false, "position_max", 0, "towers", List.of(),
                        "init_towers", List.of()));
        for (Jobs area : jobs) {
            area.city(city, json);
        }
        return json;
    }

    /** A country as the client reads it (Territory); the map jobs add the capital's stage and war. */
    Map<String, Object> country(int type) {
        int cities = 0;
        for (Player player : players.values()) {
            for (City city : player.cities) {
                cities += city.country == type ? 1 : 0;
            }
        }
        Object[] row = COUNTRIES[type - 1];
        return mapJobs.country(type, obj("id", type, "type", type, "name", row[0], "cities_count", cities, "x", row[1], "y", row[2]));
    }

    /** The map cells near (x, y) that hold something: the capitals and the players' cities. */
    List<Object> tiles(int x, int y) {
        List<Object> tiles = new ArrayList<>();
        for (int type = 1; type <= COUNTRIES.length; type++) {
            int cx = (int) COUNTRIES[type - 1][1], cy = (int) COUNTRIES[type - 1][2];
            if (Math.abs(cx - x) <= MAP_RANGE && Math.abs(cy - y) <= MAP_RANGE) {
                tiles.add(obj("x", cx, "y", cy, "map_type", 7, "sub_type", type,
                        "name", COUNTRIES[type - 1][0], "country", country(type)));
            }
        }
        for (Player player : players.values()) {
            for (City city : player.cities) {
                if (Math.abs(city.x - x) <= MAP_RANGE && Math.abs(city.y - y) <= MAP_RANGE) {
                    tiles.add(obj("id", city.id, "x", city.x, "y", city.y, "map_type", 2, "scale", 1, "level", 1,
                            "major_city", city == player.major() ? 1 : 0, "name", city.name, "owner_city_name", city.name,
                            "owner_user_name", player.name));
                }
            }
        }
        return tiles;
    }

    /** The client's encrypt2 text (Base64 over TEA) back to plain text; null when it does not decipher. */
    private static String decode(String text) {
        try {
            byte[] plain = text == null ? null : new TeaCipher().decrypt(Base64.getDecoder().decode(text));
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** k=v pairs; the client sends username, password and password_confirmation in a form body without URL encoding. */
    private static Map<String, String> parse(String text, boolean form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            boolean raw = form && (key.equals("username") || key.equals("password") || key.equals("password_confirmation"));
            map.put(key, raw ? value : URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
