// Stand-in for the game server: the requests of the map jobs (notes/jobs.md), answered from the state in memory.
package standin;

import static standin.Call.obj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The map jobs' requests: neutral tiles beside each city, marches (attack, scout, occupy, recall,
 * dispatch, transport, reinforce), moving a city, villages, and the capitals (war, craftsman, history).
 * A march arrives when its end has passed; the plain rule: more soldiers wins, the losers' soldiers
 * become wounded; scouts come back with what they saw.
 */
final class MapJobs implements Jobs {

    /** The neutral tiles placed beside each city: dx, dy, map_type (TileType), sub_type, level, guards. */
    private static final int[][] NEAR = {{1, 0, 4, 1, 1, 10}, {1, 1, 4, 3, 2, 30}, {0, 1, 3, 0, 1, 20},
            {-1, 1, 5, 0, 2, 40}, {-1, 0, 1, 0, 0, 0}};
    private static final String[] KINDS = {"Ground", "Hill", "City", "Army camp", "Village", "Brothers", "Cross"};
    /** Menu buttons (RegionMenuButton masks) by tile kind, for tiles that are no city of the viewer: at most three, as the menu places. */
    private static final int[] ACTIONS = {0x60, 0x60, 0x85, 0x5, 0x7, 0x5, 0x5, 0x10};
    /** Capital craftsman skills and their items. */
    private static final String[][] SKILLS = {{"Forge", "Sword", "Shield"}, {"Loom", "Banner", "Tent"}};
    private static final long MOVE_GEMS = 20, WAR_GEMS = 100, CAPITAL_GUARDS = 40;
    private static final String[] STAGE = {"", "", "at peace", "declared on", "in battle"};

    private final GameServer server;
    private final Map<String, Tile> tiles = new LinkedHashMap<>();
    private final Set<Long> placed = new HashSet<>();
    private final Map<Long, March> marches = new LinkedHashMap<>();
    private final Capital[] capitals = new Capital[GameServer.COUNTRIES.length + 1];

    /** A neutral tile: its guards, or the ruling city and its soldiers once it is a player's village. */
    private static final class Tile {
        long id, guards;
        int x, y, type, sub, level, country;
        City ruler;
        final Map<Integer, Long> soldiers = new LinkedHashMap<>();
    }

    /** An army on its way: what left the city, and when. */
    private static final class March {
        City from;
        Map<Integer, Long> troops;
        Map<String, Long> goods;
        long start;
    }

    /** A capital: owner alliance, stage with its end, the alliances at war, their troops, researched skills, history. */
    private static final class Capital {
        int stage = 2;
        long end, owner, attacker, declared;
        final List<Object[]> armies = new ArrayList<>();
        /** Craftsman skill id -> level: the items up to the level can be made. */
        final Map<Long, Integer> skills = new LinkedHashMap<>();
        final List<Object> reports = new ArrayList<>();
    }

    MapJobs(GameServer server) {
        this.server = server;
        for (int type = 1; type < capitals.length; type++) {
            capitals[type] = new Capital();
        }
    }

    @Override
    public boolean answer(Call call) throws IOException {
        place();
        for (int type = 1; type < capitals.length; type++) {
            settle(type);
        }
        String doing = call.p.getOrDefault("do", "");
        Player me = call.player;
        if (call.is("GET", "users", 2) && doing.equals("private") && me != null) {
            call.ok(obj("user", user(me)));
        } else if (call.is("GET", "users", 2) && doing.equals("move_city_info")) {
            call.ok(obj("consume", obj("gems", MOVE_GEMS)));
        } else if (call.is("POST", "army_events", 1)) {
            attack(call, own(call, call.num("from_city_id")), doing);
        } else if (call.is("PUT", "army_events", 2)) {
            recall(call);
        } else if (call.is("POST", "transports", 1)) {
            transport(call, own(call, call.num("from_city_id")));
        } else if (call.is("PUT", "villages", 2)) {
            Tile village = byId(call.id(1));
            City to = own(call, call.num("to_city_id"));
            if (village == null || to == null || village.ruler == null || village.ruler.owner != me) {
                call.refuse(404, "Village", "That is none of your villages.");
                return true;
            }
            Map<Integer, Long> troops = troops(call, village.ruler, village.soldiers);
            if (troops.isEmpty()) {
                call.refuse(400, "Village", "Choose the soldiers to send home.");
                return true;
            }
            march(to, 3, "Home from the village (" + village.x + "," + village.y + ")", village.x, village.y, troops, Map.of(),
                    () -> add(to.soldiers, troops));
            call.ok(obj("user", user(me)));
        } else if (call.is("PUT", "cities", 2) && doing.equals("drop_village")) {
            Tile village = byId(call.num("village_id"));
            if (village == null || village.ruler == null || village.ruler.owner != me) {
                call.refuse(404, "Village", "That is none of your villages.");
                return true;
            }
            home(village.ruler, new LinkedHashMap<>(village.soldiers), Map.of(), "the village",
                    marchSeconds(village.ruler, village.x, village.y));
            village.soldiers.clear();
            village.ruler = null;
            call.ok(obj("user", user(me)));
        } else if (call.is("PUT", "cities", 2) && doing.equals("move_city")) {
            move(call, own(call, call.id(1)), (int) call.num("to_x"), (int) call.num("to_y"));
        } else if (call.is("POST", "alliance_member_soldiers", 1)) {
            reinforce(call, own(call, call.num("from_city_id")), (int) call.num("country_id"));
        } else if (call.path.equals("battle_applications") && capital(call) != null) {
            declare(call, (int) call.num("country_id"));
        } else if (call.is("GET", "country_skills", 1) && capital(call) != null) {
            call.ok(obj("country_skills", skills((int) call.num("country_id"))));
        } else if (call.is("PUT", "country_skills", 2) && me != null) {
            craft(call, (int) (call.id(1) / 10), (int) (call.id(1) % 10), doing);
        } else if (call.is("GET", "country_reports", 1) && capital(call) != null) {
            call.ok(obj("reports", capital(call).reports));
        } else {
            return false;
        }
        return true;
    }

    /** Every city's events carry their army list, also when it is empty, so that the client drops ended marches. */
    @Override
    @SuppressWarnings("unchecked")
    public void city(City city, Map<String, Object> json) {
        ((Map<String, Object>) json.get("events")).putIfAbsent("army_event", new ArrayList<>());
    }

    /** The region map near (x, y) for the viewer: the server's capitals and cities, the neutral tiles, each with its menu. */
    @SuppressWarnings("unchecked")
    List<Object> tiles(int x, int y, Player viewer) {
        place();
        List<Object> list = server.tiles(x, y);
        for (Object item : list) {
            Map<String, Object> tile = (Map<String, Object>) item;
            City city = tile.containsKey("id") ? server.city((long) tile.get("id")) : null;
            tile.put("action", city != null && city.owner == viewer ? 0x310 : ACTIONS[(int) tile.get("map_type")]);
            if (city != null && city.owner.allianceId != 0) {
                tile.put("owner_alliance_name", alliance(city.owner.allianceId));
            }
        }
        for (Tile tile : tiles.values()) {
            if (Math.abs(tile.x - x) <= 20 && Math.abs(tile.y - y) <= 20) {
                list.add(json(tile, viewer));
            }
        }
        return list;
    }

    /**
     * Adds the capital's stage, holder, war and battle to its country JSON: the holder is its owner alliance, or in a war
     * on a capital nobody owns its guards; its development is the soldiers in its war (0 at peace).
     */
    Map<String, Object> country(int type, Map<String, Object> json) {
        settle(type);
        Capital capital = capitals[type];
        json.put("stage", capital.stage);
        json.put("duration", Math.max(0, (capital.end - System.currentTimeMillis()) / 1000));
        json.put("can_declare", capital.stage == 2);
        if (capital.owner != 0 || capital.stage >= 3) {
            json.put("owner_alliance_id", capital.owner);
            json.put("owner_alliance_name", war(type).get("defender_alliance_name"));
        }
        json.put("development", capital.stage >= 3 ? power(capital, true) + power(capital, false) : 0);
        if (capital.stage >= 3) {
            json.put("declare", war(type));
        }
        if (capital.stage == 4) {
            Map<String, Object> battle = war(type);
            battle.put("attacker_alliance_power", power(capital, true));
            battle.put("defender_alliance_power", power(capital, false));
            battle.put("attacker_alliance_army", army(capital, true));
            battle.put("defender_alliance_army", army(capital, false));
            json.put("battle", battle);
        }
        return json;
    }

    /** Places the neutral tiles beside each city once, on cells that hold nothing. */
    private void place() {
        for (Player player : server.players()) {
            for (City city : player.cities) {
                if (placed.add(city.id)) {
                    for (int[] near : NEAR) {
                        int x = city.x + near[0], y = city.y + near[1];
                        if (free(x, y)) {
                            Tile tile = new Tile();
                            tile.id = server.nextId();
                            tile.x = x;
                            tile.y = y;
                            tile.type = near[2];
                            tile.sub = near[3];
                            tile.level = near[4];
                            tile.guards = near[5];
                            tile.country = city.country;
                            tiles.put(x + "," + y, tile);
                        }
                    }
                }
            }
        }
    }

    private boolean free(int x, int y) {
        for (Object[] country : GameServer.COUNTRIES) {
            if ((int) country[1] == x && (int) country[2] == y) {
                return false;
            }
        }
        return at(x, y) == null && !tiles.containsKey(x + "," + y) && x >= 0 && y >= 0 && x < 400 && y < 400;
    }

    private City at(int x, int y) {
        for (Player player : server.players()) {
            for (City city : player.cities) {
                if (city.x == x && city.y == y) {
                    return city;
                }
            }
        }
        return null;
    }

    private Tile byId(long id) {
        for (Tile tile : tiles.values()) {
            if (tile.id == id) {
                return tile;
            }
        }
        return null;
    }

    private Map<String, Object> json(Tile tile, Player viewer) {
        Map<String, Object> json = obj("id", tile.id, "x", tile.x, "y", tile.y, "map_type", tile.type, "sub_type", tile.sub,
                "level", tile.level, "name", KINDS[tile.type],
                "action", tile.ruler != null && tile.ruler.owner == viewer ? 0x100 : ACTIONS[tile.type]);
        if (tile.ruler != null) {
            json.put("owner_user_name", tile.ruler.owner.name);
            json.put("owner_city_name", tile.ruler.name);
            if (tile.ruler.owner.allianceId != 0) {
                json.put("owner_alliance_name", alliance(tile.ruler.owner.allianceId));
            }
        }
        return json;
    }

    /** The player's city by id (the major city when the id is none of the player's); null before a login. */
    private static City own(Call call, long id) {
        if (call.player == null) {
            return null;
        }
        for (City city : call.player.cities) {
            if (city.id == id) {
                return city;
            }
        }
        return call.player.major();
    }

    /** The territory screen's lists: the player's cities and villages. */
    private Map<String, Object> user(Player player) {
        List<Object> cities = new ArrayList<>(), villages = new ArrayList<>();
        for (City city : player.cities) {
            cities.add(server.city(city));
        }
        for (Tile tile : tiles.values()) {
            if (tile.ruler != null && tile.ruler.owner == player) {
                villages.add(obj("id", tile.id, "city_id", tile.ruler.id, "name", tile.ruler.name, "x", tile.x, "y", tile.y,
                        "level", tile.level, "resource_type", tile.sub, "total_capacity", 100 * tile.level,
                        "soldiers", soldiers(tile.ruler, tile.soldiers)));
            }
        }
        return obj("cities", cities, "villages", villages);
    }

    /** The soldier list as the city shows it (its keys and names), with the given counts. */
    @SuppressWarnings("unchecked")
    private List<Object> soldiers(City city, Map<Integer, Long> counts) {
        List<Object> list = new ArrayList<>();
        for (Object item : (List<Object>) server.city(city).get("soldiers")) {
            Map<String, Object> soldier = new LinkedHashMap<>((Map<String, Object>) item);
            long count = counts.getOrDefault((int) Call.toLong(String.valueOf(soldier.get("type"))), 0L);
            if (count > 0) {
                soldier.put("count", count);
                list.add(soldier);
            }
        }
        return list;
    }

    /** The soldiers the call names by their keys (type -> count), each cut to what the holder has. */
    @SuppressWarnings("unchecked")
    private Map<Integer, Long> troops(Call call, City city, Map<Integer, Long> holder) {
        Map<Integer, Long> troops = new LinkedHashMap<>();
        for (Object item : (List<Object>) server.city(city).get("soldiers")) {
            Map<String, Object> soldier = (Map<String, Object>) item;
            int type = (int) Call.toLong(String.valueOf(soldier.get("type")));
            long count = Math.min(call.num(String.valueOf(soldier.get("key"))), holder.getOrDefault(type, 0L));
            if (count > 0) {
                troops.put(type, count);
                holder.merge(type, -count, Long::sum);
            }
        }
        return troops;
    }

    private static void add(Map<Integer, Long> to, Map<Integer, Long> troops) {
        troops.forEach((type, count) -> to.merge(type, count, Long::sum));
    }

    private static long sum(Map<?, Long> counts) {
        return counts.values().stream().mapToLong(Long::longValue).sum();
    }

    /** Starts a march of the city's troops (and goods) to (x, y), a few seconds a cell; arrive runs once it ends. */
    private City.Event march(City from, int mission, String desc, int x, int y, Map<Integer, Long> troops, Map<String, Long> goods,
            Runnable arrive) {
        City.Event event = from.start("army_event", marchSeconds(from, x, y), server.nextId());
        event.json.putAll(obj("type", 0, "mission", mission, "desc", desc, "can_cancel", mission != 2));
        March march = new March();
        march.from = from;
        march.troops = troops;
        march.goods = goods;
        march.start = System.currentTimeMillis();
        marches.put(event.id, march);
        event.done = () -> {
            marches.remove(event.id);
            arrive.run();
        };
        return event;
    }

    /** Sends the troops home to the city (a return march of the given seconds). */
    private void home(City city, Map<Integer, Long> troops, Map<String, Long> goods, String from, long seconds) {
        if (sum(troops) + sum(goods) > 0) {
            City.Event event = march(city, 2, "Return from " + from, city.x, city.y, troops, goods, () -> {
                add(city.soldiers, troops);
                goods.forEach((resource, count) -> city.stock.merge(resource, count, Long::sum));
            });
            event.end = System.currentTimeMillis() + seconds * 1000;
        }
    }

    /** army_events: attack, scout or occupy a city, village or camp; a player's city needs force_attack after a confirm. */
    private void attack(Call call, City from, String doing) throws IOException {
        boolean spy = doing.startsWith("spy");
        City city = doing.equals("spy") || doing.equals("attack") ? server.city(call.num("to_city_id")) : null;
        Tile tile = doing.endsWith("village") ? byId(call.num("to_city_id"))
                : doing.endsWith("npc") ? tiles.get(call.num(spy ? "x" : "npc_x") + "," + call.num(spy ? "y" : "npc_y")) : null;
        if (from == null || city == null && tile == null || city != null && city.owner == from.owner
                || tile != null && tile.ruler != null && tile.ruler.owner == from.owner) {
            call.refuse(404, "Army", "There is no target for that army there.");
            return;
        }
        Map<Integer, Long> troops = troops(call, from, new LinkedHashMap<>(from.soldiers));
        Object[] item = call.p.containsKey("use_items") ? ProgressJobs.item(call.num("use_items")) : null;
        if (troops.isEmpty()) {
            call.refuse(400, "Army", "Choose the soldiers to send.");
        } else if (call.p.containsKey("use_items") && (item == null || item[2] != null
                || from.owner.items.getOrDefault(String.valueOf(item[0]), 0L) < 1)) {
            call.refuse(400, "Army", "You hold no " + (item == null ? "such item" : item[1]) + " to send with an attack.");
        } else if (city != null && !spy && !"1".equals(call.p.get("force_attack"))) {
            call.ok(obj("title", "Attack " + city.owner.name, "message", city.name + " is the city of the player "
                    + city.owner.name + ". Attack anyway?", "remind_type", 9));
        } else {
            if (item != null) {
                from.owner.items.merge(String.valueOf(item[0]), -1L, Long::sum);
            }
            troops.forEach((type, count) -> from.soldiers.merge(type, -count, Long::sum));
            int x = city != null ? city.x : tile.x, y = city != null ? city.y : tile.y;
            String place = (city != null ? city.name : KINDS[tile.type]) + " (" + x + "," + y + ")";
            int mission = spy ? 4 : city != null ? 1 : tile.type == 4 ? 6 : 5;
            march(from, mission, (spy ? "Scout " : tile != null && tile.type == 4 ? "Occupy " : "Attack ") + place, x, y,
                    troops, Map.of(), () -> fight(from, troops, item, city, tile, place, spy));
            call.ok(obj("city", server.city(from)));
        }
    }

    /**
     * A march arrives: scouts report; else more soldiers wins (a craftsman's item sent along makes the attackers count its
     * percent more), the losers' soldiers become wounded, a won village becomes the attacker's.
     */
    private void fight(City from, Map<Integer, Long> troops, Object[] item, City city, Tile tile, String place, boolean spy) {
        Map<Integer, Long> guard = city != null ? city.soldiers : tile.soldiers;
        long defenders = sum(guard) + (tile != null ? tile.guards : 0), attackers = sum(troops);
        long strength = attackers * (100 + (item == null ? 0 : (int) item[4])) / 100;
        Player defender = city != null ? city.owner : tile.ruler != null ? tile.ruler.owner : null;
        boolean won = spy || strength > defenders;
        String text = spy ? attackers + " scouts of " + from.owner.name + " (" + from.name + ") saw " + defenders + " soldiers at " + place
                + (city != null ? " and the resources " + city.stock + "." : ".")
                : attackers + " soldiers of " + from.owner.name + " (" + from.name + ")"
                + (item == null ? "" : " with a " + item[1] + " (+" + item[4] + "%, counting " + strength + ")")
                + " against " + defenders + " at " + place + ": "
                + (won ? from.owner.name + " won" : (defender == null ? "the defenders" : defender.name) + " held");
        if (!won) {
            add(from.wounded, troops);
            text += "; the " + attackers + " soldiers of " + from.owner.name + " are wounded.";
        } else if (!spy) {
            add(city != null ? city.wounded : tile.ruler != null ? tile.ruler.wounded : new LinkedHashMap<>(), guard);
            guard.replaceAll((type, count) -> 0L);
            if (tile != null) {
                tile.guards = 0;
            }
            text += defenders > 0 ? "; the " + defenders + " defenders are wounded." : ".";
        }
        if (won && !spy && tile != null && tile.type == 4) {
            tile.ruler = from;
            add(tile.soldiers, troops);
            text += " The village is now " + from.owner.name + "'s; the soldiers hold it.";
        } else if (won) {
            home(from, troops, Map.of(), place, marchSeconds(from, city != null ? city.x : tile.x, city != null ? city.y : tile.y));
        }
        String subject = (spy ? "Scout report: " : "Battle report: ") + place;
        server.socialJobs.systemMail(from.owner, subject, text);
        if (defender != null) {
            server.socialJobs.systemMail(defender, subject, text);
            history(city != null ? city.country : tile.country, subject, text);
        }
    }

    private static long marchSeconds(City from, int x, int y) {
        return Math.min(60, 8 + 2 * Math.round(Math.hypot(x - from.x, y - from.y)));
    }

    /** army_events/{id}: a march on its way turns back; it takes as long to come home as it has been out. */
    private void recall(Call call) throws IOException {
        March march = marches.get(call.id(1));
        City.Event event = march == null ? null : march.from.event(call.id(1));
        if (event == null || march.from.owner != call.player || Boolean.FALSE.equals(event.json.get("can_cancel"))) {
            call.refuse(404, "Recall", "That army is not on its way out.");
            return;
        }
        march.from.events.remove(event);
        marches.remove(event.id);
        home(march.from, march.troops, march.goods, String.valueOf(event.json.get("desc")),
                Math.max(1, (System.currentTimeMillis() - march.start) / 1000));
        call.ok(obj("city", server.city(march.from)));
    }

    /** transports: soldiers or resources to an own city or village, or resources to another player's city. */
    private void transport(Call call, City from) throws IOException {
        long villageId = call.num("to_village_id"), cityId = call.num("to_city_id");
        Tile village = byId(villageId > 0 ? villageId : cityId);
        City to = village == null ? server.city(cityId) : null;
        Map<String, Long> goods = new LinkedHashMap<>();
        for (String resource : GameServer.RESOURCES) {
            if (call.num(resource) > 0) {
                goods.put(resource, call.num(resource));
            }
        }
        Map<Integer, Long> troops = from == null ? Map.of() : troops(call, from, new LinkedHashMap<>(from.soldiers));
        if (from == null || to == null && (village == null || village.ruler == null || village.ruler.owner != from.owner)
                || to == from || !goods.isEmpty() && village != null || !troops.isEmpty() && to != null && to.owner != from.owner) {
            call.refuse(404, "Transport", "You can send nothing of that to there.");
            return;
        }
        if (troops.isEmpty() && goods.isEmpty()) {
            call.refuse(400, "Transport", "Choose the soldiers or resources to send.");
            return;
        }
        if (!from.take(goods)) {
            call.refuse(400, "Transport", "The city holds less than that: " + from.stock + ".");
            return;
        }
        troops.forEach((type, count) -> from.soldiers.merge(type, -count, Long::sum));
        int x = to != null ? to.x : village.x, y = to != null ? to.y : village.y;
        String place = (to != null ? to.name : "the village") + " (" + x + "," + y + ")";
        march(from, 3, (troops.isEmpty() ? "Transport to " : "Dispatch to ") + place, x, y, troops, goods, () -> {
                    add(to != null ? to.soldiers : village.soldiers, troops);
                    if (to != null) {
                        goods.forEach((resource, count) -> to.stock.merge(resource, count, Long::sum));
                    }
                });
        call.ok(obj("city", server.city(from), "user", user(from.owner)));
    }

    /** cities/{id} move_city: to a hill or an empty cell, for gems; the hill takes the old place. */
    private void move(Call call, City city, int x, int y) throws IOException {
        Tile hill = tiles.get(x + "," + y);
        if (city == null || !(free(x, y) || hill != null && hill.type <= 1)) {
            call.refuse(400, "Move city", "The city cannot move to (" + x + "," + y + ").");
        } else if (city.owner.gems < MOVE_GEMS) {
            call.refuse(400, "Move city", "Moving the city takes " + MOVE_GEMS + " gems.");
        } else {
            city.owner.gems -= MOVE_GEMS;
            if (hill != null) {
                tiles.remove(x + "," + y);
                hill.x = city.x;
                hill.y = city.y;
                tiles.put(hill.x + "," + hill.y, hill);
            }
            int oldX = city.x, oldY = city.y;
            city.x = x;
            city.y = y;
            List<Object> moved = new ArrayList<>();
            for (Object tile : tiles(x, y, city.owner)) {
                Map<?, ?> json = (Map<?, ?>) tile;
                if (json.get("x").equals(x) && json.get("y").equals(y) || json.get("x").equals(oldX) && json.get("y").equals(oldY)) {
                    moved.add(tile);
                }
            }
            Map<String, Object> json = server.city(city);
            call.ok(obj("city", json, "resources", json.get("resources"), "tiles", moved));
        }
    }

    // ---- capitals ----

    private Capital capital(Call call) {
        long type = call.num("country_id");
        return type >= 1 && type < capitals.length ? capitals[(int) type] : null;
    }

    /** The name of the alliance (as the social jobs show it in a member's city), or a plain one. */
    private String alliance(long id) {
        for (Player player : server.players()) {
            if (player.allianceId == id && server.city(player.major()).get("alliance_name") != null) {
                return String.valueOf(server.city(player.major()).get("alliance_name"));
            }
        }
        return "Alliance " + id;
    }

    private Map<String, Object> war(int type) {
        Capital capital = capitals[type];
        return obj("attacker_alliance_name", alliance(capital.attacker), "attacker_alliance_id", capital.attacker,
                "defender_alliance_name", capital.owner == 0 ? "Guards" : alliance(capital.owner), "defender_alliance_id", capital.owner,
                "cost", WAR_GEMS, "duration", Math.max(0, (capital.end - System.currentTimeMillis()) / 1000), "treaty", List.of(),
                "declare_time", (capital.stage >= 3 ? capital.declared : System.currentTimeMillis()) / 1000,
                "battle_time", (capital.stage >= 3 ? capital.declared : System.currentTimeMillis()) / 1000 + 30);
    }

    @SuppressWarnings("unchecked")
    private static long power(Capital capital, boolean attacker) {
        long power = attacker || capital.owner != 0 ? 0 : CAPITAL_GUARDS;
        for (Object[] army : capital.armies) {
            power += army[2].equals(attacker) ? sum((Map<Integer, Long>) army[1]) : 0;
        }
        return power;
    }

    /** A side's soldiers; a capital nobody owns is defended by its guards, as infantry. */
    @SuppressWarnings("unchecked")
    private List<Object> army(Capital capital, boolean attacker) {
        List<Object> list = new ArrayList<>();
        if (!attacker && capital.owner == 0) {
            list.add(obj("type", 1, "key", CityJobs.SOLDIERS[0][0], "name", CityJobs.SOLDIERS[0][1], "level", 1, "count", CAPITAL_GUARDS));
        }
        for (Object[] army : capital.armies) {
            if (army[2].equals(attacker)) {
                list.addAll(soldiers((City) army[0], (Map<Integer, Long>) army[1]));
            }
        }
        return list;
    }

    /** The war's stages end when their time has passed: declared -> battle -> the plain rule decides the owner. */
    @SuppressWarnings("unchecked")
    private void settle(int type) {
        Capital capital = capitals[type];
        if (capital.stage == 3 && capital.end <= System.currentTimeMillis()) {
            capital.stage = 4;
            capital.end = System.currentTimeMillis() + 60_000;
            history(type, "The battle for the capital begins",
                    alliance(capital.attacker) + " fights " + war(type).get("defender_alliance_name") + ".");
        } else if (capital.stage == 4 && capital.end <= System.currentTimeMillis()) {
            boolean won = power(capital, true) > power(capital, false);
            String text = alliance(capital.attacker) + " (" + power(capital, true) + " soldiers) "
                    + (won ? "took the capital from " : "did not take the capital from ") + war(type).get("defender_alliance_name")
                    + " (" + power(capital, false) + " soldiers); the losers' soldiers are wounded.";
            for (Object[] army : capital.armies) {
                City city = (City) army[0];
                Map<Integer, Long> troops = (Map<Integer, Long>) army[1];
                if (army[2].equals(won)) {
                    Object[] row = GameServer.COUNTRIES[type - 1];
                    home(city, troops, Map.of(), row[0] + "", marchSeconds(city, (int) row[1], (int) row[2]));
                } else {
                    add(city.wounded, troops);
                }
                server.socialJobs.systemMail(city.owner, "The battle for " + GameServer.COUNTRIES[type - 1][0], text);
            }
            history(type, won ? "The capital changed hands" : "The capital held", text);
            capital.owner = won ? capital.attacker : capital.owner;
            capital.armies.clear();
            capital.attacker = 0;
            capital.stage = 2;
        }
    }

    /** A history entry, from the Senate: msg_type 9, which the mail screens read as a battle report with its sender. */
    private void history(int type, String subject, String body) {
        capitals[type].reports.add(0, obj("id", server.nextId(), "subject", subject, "body", body, "from", "Senate",
                "msg_type", 9, "is_read", true, "created_at", System.currentTimeMillis() / 1000));
    }

    /** battle_applications: GET shows the war's cost; POST declares it for the player's alliance with the gems bid. */
    private void declare(Call call, int type) throws IOException {
        Capital capital = capitals[type];
        Player me = call.player;
        long gems = call.num("gems");
        if (call.method.equals("GET")) {
            Map<String, Object> war = war(type);
            war.put("attacker_alliance_id", me == null ? 0 : me.allianceId);
            war.put("attacker_alliance_name", me == null || me.allianceId == 0 ? "" : alliance(me.allianceId));
            call.ok(obj("declare", war));
        } else if (me == null || me.allianceId == 0) {
            call.refuse(403, "Declare war", "Only an alliance can declare war; join one first.");
        } else if (capital.stage != 2 || capital.owner == me.allianceId) {
            call.refuse(400, "Declare war", "The capital is "
                    + (capital.owner == me.allianceId ? "your alliance's." : STAGE[capital.stage] + "."));
        } else if (gems < WAR_GEMS || me.gems < gems) {
            call.refuse(400, "Declare war", gems < WAR_GEMS ? "The bid takes at least " + WAR_GEMS + " gems."
                    : "The bid of " + gems + " gems is more than the " + me.gems + " gems you have.");
        } else {
            me.gems -= gems;
            capital.stage = 3;
            capital.attacker = me.allianceId;
            capital.declared = System.currentTimeMillis();
            capital.end = capital.declared + 30_000;
            history(type, "War is declared on the capital", alliance(me.allianceId) + " bid " + gems + " gems for "
                    + GameServer.COUNTRIES[type - 1][0] + ".");
            call.ok(obj("country", server.country(type)));
        }
    }

    /** alliance_member_soldiers: the city's soldiers join its alliance's side in the capital's war. */
    private void reinforce(Call call, City from, int type) throws IOException {
        Capital capital = type >= 1 && type < capitals.length ? capitals[type] : null;
        long alliance = from == null ? 0 : from.owner.allianceId;
        if (capital == null || capital.stage < 3 || alliance == 0 || alliance != capital.attacker && alliance != capital.owner) {
            call.refuse(400, "Reinforce", "Your alliance is in no war for that capital.");
            return;
        }
        Map<Integer, Long> troops = troops(call, from, from.soldiers);
        if (troops.isEmpty()) {
            call.refuse(400, "Reinforce", "Choose the soldiers to send.");
            return;
        }
        capital.armies.add(new Object[] {from, troops, alliance == capital.attacker});
        call.ok(obj("city", server.city(from)));
    }

    private List<Object> skills(int type) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < SKILLS.length; i++) {
            List<Object> items = new ArrayList<>();
            for (int j = 1; j < SKILLS[i].length; j++) {
                items.add(obj("item_type", 2 * i + j, "name", SKILLS[i][j], "title", SKILLS[i][j],
                        "can_mix", capitals[type].skills.getOrDefault(type * 10L + i + 1, 1) >= j,
                        "consume", obj("iron", 100, "wood", 100, "food", 100, "stone", 100), "process_cost", obj("gold", 10)));
            }
            list.add(obj("id", type * 10 + i + 1, "name", SKILLS[i][0], "conusme", obj("gold", 500), "items", items));
        }
        return list;
    }

    /** country_skills/{id}: the owners research a skill's next level (its item can then be made); anyone makes researched items. */
    private void craft(Call call, int type, int skill, String doing) throws IOException {
        City city = call.player.major();
        Capital capital = type >= 1 && type < capitals.length ? capitals[type] : null;
        int item = (int) call.num("item_type");
        long number = call.num("number");
        if (capital == null || skill < 1 || skill > SKILLS.length) {
            call.refuse(404, "Craftsman", "There is no such skill.");
        } else if (doing.equals("research_items")) {
            if (capital.owner == 0 || capital.owner != call.player.allianceId) {
                call.refuse(403, "Craftsman", "Only the alliance that holds the capital researches.");
            } else if (capital.skills.getOrDefault(type * 10L + skill, 1) >= SKILLS[skill - 1].length - 1) {
                call.refuse(400, "Craftsman", "Every item of " + SKILLS[skill - 1][0] + " is researched.");
            } else if (!city.take(Map.of("gold", 500L))) {
                call.refuse(400, "Craftsman", "The research takes 500 gold.");
            } else {
                capital.skills.put(type * 10L + skill, capital.skills.getOrDefault(type * 10L + skill, 1) + 1);
                call.ok(obj("city", server.city(city), "country_skills", skills(type)));
            }
        } else if (item < 2 * skill - 1 || item > 2 * skill || number < 1
                || capital.skills.getOrDefault(type * 10L + skill, 1) < item - 2 * skill + 2) {
            call.refuse(400, "Craftsman", "That item cannot be made yet.");
        } else if (!city.take(Map.of("iron", 100 * number, "wood", 100 * number, "food", 100 * number, "stone", 100 * number,
                "gold", capital.owner == call.player.allianceId ? 0 : 10 * number))) {
            call.refuse(400, "Craftsman", "The city holds too little for " + number + ".");
        } else {
            call.player.items.merge(String.valueOf(10 + item), number, Long::sum);
            call.ok(obj("city", server.city(city)));
        }
    }
}
