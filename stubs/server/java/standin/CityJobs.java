// Stand-in for the game server: the requests of the city jobs (notes/jobs.md), answered from the state in memory.
package standin;

import static standin.Call.obj;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The city jobs' requests: building, recruiting, research and blessings, healing, workers, renaming and
 * founding cities, the market, the wall and its towers, the wishing well. Plain rules: the next level of
 * anything costs its level times a base amount and takes 5 seconds a level (at most a minute); a gem
 * speed-up needs a gem a started 15 minutes and ends the work now; a cancel gives back what it took.
 */
final class CityJobs implements Jobs {

    /** Soldier types 1..4 (key, name, attack, defence, speed); type t needs a barracks at level t. */
    static final Object[][] SOLDIERS = {{"infantry", "Infantry", 10, 12, 6}, {"archer", "Archer", 14, 8, 6},
            {"cavalry", "Cavalry", 18, 10, 10}, {"scout", "Scout", 2, 2, 14}};
    /** Skill types 1..6 (key, name, building): research in the academy (10), blessings in the church (4). */
    private static final Object[][] SKILLS = {{"logging", "Logging", 10}, {"masonry", "Masonry", 10},
            {"archery", "Archery", 10}, {"tactics", "Tactics", 10}, {"blessing", "Blessing", 4},
            {"harvest", "Harvest", 4}};
    /** Tower types 1..2 (name); the wall holds two places a wall level. */
    private static final String[] TOWERS = {"Arrow tower", "Catapult tower"};
    private static final String[] SITES = {"wood", "stone", "iron", "food"};
    private static final String[] CATEGORIES = {"building", "skill", "train", "army_event", "items_effect", "protection",
            "tower", "revive"};
    private static final int WISHES = 3;

    private final GameServer server;
    private final Map<City, Site> sites = new HashMap<>();
    private final List<Deal> deals = new ArrayList<>();

    /** What the city jobs keep of a city beside City: workers, skill levels, wall, towers, wishes. */
    private static final class Site {
        final Map<String, Long> workers = new LinkedHashMap<>();
        final int[] skills = new int[SKILLS.length + 1];
        /** Tower place -> {type, level}. */
        final Map<Integer, int[]> towers = new HashMap<>();
        long durability = 50, repairFrom;
        boolean autoFix;
        int wishes;
        long wishDay;
    }

    /** A sell order on the market. */
    private static final class Deal {
        long id, amount, end;
        City seller;
        String goods;
        double price;
    }

    CityJobs(GameServer server) {
        this.server = server;
    }

    private Site site(City city) {
        return sites.computeIfAbsent(city, c -> new Site());
    }

    /** The cost of level n: the base amounts of wood, stone, iron, food and gold (those above 0) times n. */
    private static Map<String, Long> cost(long n, long... base) {
        Map<String, Long> cost = new LinkedHashMap<>();
        for (int i = 0; i < base.length; i++) {
            if (base[i] > 0) {
                cost.put(List.of("wood", "stone", "iron", "food", "gold").get(i), base[i] * n);
            }
        }
        return cost;
    }

    private static Map<String, Object> consume(Map<String, Long> cost, long seconds) {
        Map<String, Object> json = new LinkedHashMap<>(cost);
        json.put("duration", seconds);
        return json;
    }

    private static long seconds(long n) {
        return Math.min(60, 5 * n);
    }

    private static Map<String, Long> buildingCost(int level) {
        return cost(level + 1, 100, 100, 50, 50, 50);
    }

    private static Map<String, Long> skillCost(int level) {
        return cost(level + 1, 60, 40, 40, 0, 80);
    }

    private static Map<String, Long> soldierCost(int type) {
        return cost(type, 0, 0, 5, 10, 5);
    }

    private static Map<String, Long> towerCost(int level) {
        return cost(level + 1, 80, 120, 40, 0, 0);
    }

    private static Map<String, Long> times(Map<String, Long> cost, double factor) {
        Map<String, Long> out = new LinkedHashMap<>();
        cost.forEach((resource, count) -> out.put(resource, (long) Math.ceil(count * factor)));
        return out;
    }

    private static void give(City city, Map<String, Long> amounts) {
        amounts.forEach((resource, count) -> city.stock.merge(resource, count, Long::sum));
    }

    private static String label(String name) {
        return name.replace('_', ' ');
    }

    /** The running event of the category whose json "type" is the type, or null. */
    private static City.Event running(City city, String category, int type) {
        for (City.Event event : city.events) {
            if (event.category.equals(category) && Integer.valueOf(type).equals(event.json.get("type"))) {
                return event;
            }
        }
        return null;
    }

    /** Starts timed work with its json, what it does when done and what a cancel gives back. */
    private City.Event start(City city, String category, long seconds, long id, Runnable done, Map<String, Long> took,
            Object... json) {
        City.Event event = city.start(category, seconds, id);
        event.json.putAll(obj(json));
        event.json.putIfAbsent("can_speed", true);
        event.json.putIfAbsent("can_cancel", category.equals("train"));
        event.done = done;
        event.undo = () -> give(city, took);
        return event;
    }

    @Override
    public void city(City city, Map<String, Object> json) {
        Site site = site(city);
        Map<String, Object> resources = (Map<String, Object>) json.get("resources");
        long total = workers(city), busy = 0;
        for (int i = 0; i < SITES.length; i++) {
            long count = site.workers.getOrDefault(SITES[i], 0L);
            busy += count;
            ((Map<String, Object>) resources.get(SITES[i])).putAll(obj("worker_count", count,
                    "worker_capacity", 10L * city.levels[6 + i], "increase_per_hour", 2 * count));
        }
        resources.put("workers", obj("free_count", total - busy, "building_count", 0, "wood_count",
                site.workers.getOrDefault("wood", 0L), "stone_count", site.workers.getOrDefault("stone", 0L),
                "iron_count", site.workers.getOrDefault("iron", 0L), "food_count", site.workers.getOrDefault("food", 0L),
                "total_count", total));
        List<Object> soldiers = new ArrayList<>(), skills = new ArrayList<>(), barracks = new ArrayList<>(),
                academy = new ArrayList<>(), church = new ArrayList<>();
        boolean wounded = false;
        for (int t = 1; t <= SOLDIERS.length; t++) {
            Object[] s = SOLDIERS[t - 1];
            long dead = city.wounded.getOrDefault(t, 0L);
            wounded |= dead > 0;
            soldiers.add(obj("id", city.id * 100 + 40 + t, "type", t, "key", s[0], "name", s[1], "level", t,
                    "count", city.soldiers.getOrDefault(t, 0L), "dead_count", dead, "revive_time", 2 * t, "revive_gold", 5 * t,
                    "attack", s[2], "def_infantry", s[3], "def_cavalry", s[3], "def_artillery", s[3], "def_magic", s[3],
                    "speed", s[4], "consume_food", t, "can_move", 1, "desc", s[1] + ": a barracks at level " + t + " trains it.",
                    "consume", obj("food", 10L * t, "iron", 5L * t, "gold", 5L * t, "duration", 2 * t, "minimum", 0.5,
                            "maximum", 2, "message", city.levels[11] >= t ? "" : needs(t))));
            barracks.add(t);
        }
        for (int t = 1; t <= SKILLS.length; t++) {
            int level = site.skills[t];
            skills.add(obj("id", city.id * 100 + 20 + t, "type", t, "key", SKILLS[t - 1][0], "name", SKILLS[t - 1][1],
                    "level", level, "max_level", 10, "need_castle_level", 0, "duration", 0,
                    "description", SKILLS[t - 1][1] + " adds 5% a level.", "effective", 5 * level + "%",
                    "current_scale", 5 * level + "%", "next_scale", 5 * (level + 1) + "%",
                    "consume", consume(skillCost(level), seconds(level + 1))));
            ((int) SKILLS[t - 1][2] == 10 ? academy : church).add(t);
        }
        for (Map<String, Object> building : (List<Map<String, Object>>) json.get("buildings")) {
            int type = (int) building.get("building_type"), level = city.levels[type];
            City.Event event = running(city, "building", type);
            building.put("duration", event == null ? 0 : event.secondsLeft());
            building.put("consume", consume(buildingCost(level), seconds(level + 1)));
            building.put("description", label(GameServer.BUILDINGS[type]) + " at level " + level + ".");
            building.put("property", type == 2 ? 1000L * level : 0);
            if (type == 11 || type == 10 || type == 4) {
                building.put(type == 11 ? "soldiers" : "skills", type == 11 ? barracks : type == 10 ? academy : church);
            }
        }
        json.putAll(obj("soldiers", soldiers, "skills", skills, "has_dead_soldier", wounded, "max_cities_count", 3,
                "left_wishing_count", wishesLeft(site), "max_unit_price", 10, "market_left_capacity", forSale(city),
                "revive_duration", city.events.stream().filter(e -> e.category.equals("revive"))
                        .mapToLong(City.Event::secondsLeft).max().orElse(0)));
        Map<String, Object> events = (Map<String, Object>) json.get("events");
        for (String category : CATEGORIES) {
            events.putIfAbsent(category, new ArrayList<>());
        }
        Map<String, Object> wall = wall(city, site);
        wall.keySet().removeAll(List.of("towers", "init_towers"));
        json.put("city_wall", wall);
    }

    /** The city's workers: 5, and 5 a level of the castle and of the living quarters. */
    private static long workers(City city) {
        return 5 + 5L * city.levels[0] + 5L * city.levels[1];
    }

    /** Answers with the city and its wall's towers (the city reads leave the towers to towers.json). */
    private void towers(Call call, City city) throws IOException {
        Map<String, Object> json = server.city(city);
        json.put("city_wall", wall(city, site(city)));
        call.ok(obj("city", json));
    }

    private Map<String, Object> wall(City city, Site site) {
        List<Object> towers = new ArrayList<>(), kinds = new ArrayList<>();
        for (int place = 1; place <= 2 * city.levels[13]; place++) {
            int[] tower = site.towers.getOrDefault(place, new int[2]);
            City.Event event = running(city, "tower", place);
            towers.add(obj("id", city.id * 100 + 60 + place, "tower_position", place, "tower_type", tower[0],
                    "level", tower[1], "max_level", 10, "is_open", true, "desc", tower[0] == 0 ? "" : TOWERS[tower[0] - 1],
                    "duration", event == null ? 0 : event.secondsLeft(),
                    "consume", consume(towerCost(tower[1]), seconds(tower[1] + 1)), "detail_skills", List.of()));
        }
        for (int t = 1; t <= TOWERS.length; t++) {
            kinds.add(obj("tower_type", t, "desc", TOWERS[t - 1], "level", 0, "max_level", 10,
                    "consume", consume(towerCost(0), seconds(1)), "detail_skills", List.of()));
        }
        long durability = durability(city, site), gap = 50L * city.levels[13] - durability;
        return obj("id", city.id, "durability", durability, "max_durability", 50L * city.levels[13],
                "min_durability", 0, "is_auto_fix", site.autoFix, "position_max", 2 * city.levels[13],
                "repair_cost", obj("stone", 1, "wood", 1, "duration", gap, "durability_per_hour", 3600),
                "towers", towers, "init_towers", kinds);
    }

    /**
     * The wall's durability now (50 a wall level at most): while repair is on, each second since the last
     * read mends a point for a wood and a stone, until the wall is whole or the stock runs out.
     */
    private static long durability(City city, Site site) {
        long now = System.currentTimeMillis();
        if (site.autoFix) {
            long points = Math.min(Math.min((now - site.repairFrom) / 1000, 50L * city.levels[13] - site.durability),
                    Math.min(city.stock.get("wood"), city.stock.get("stone")));
            city.take(Map.of("wood", points, "stone", points));
            site.durability += points;
            site.repairFrom += points * 1000;
            site.autoFix = site.durability < 50L * city.levels[13] && city.stock.get("wood") > 0 && city.stock.get("stone") > 0;
        }
        return site.durability;
    }

    private int wishesLeft(Site site) {
        long day = System.currentTimeMillis() / 86_400_000L;
        if (site.wishDay != day) {
            site.wishDay = day;
            site.wishes = 0;
        }
        return WISHES - site.wishes;
    }

    @Override
    public boolean answer(Call call) throws IOException {
        if (call.is("GET", "images", 2)) {
            picture(call);
            return true;
        } else if (call.player == null) {
            return false;
        }
        String what = call.p.getOrDefault("do", "");
        if (call.is("PUT", "buildings", 2)) {
            int type = (int) (call.id(1) % 100);
            City city = own(call, type < GameServer.BUILDINGS.length ? call.id(1) / 100 : 0);
            if (city != null) {
                build(call, city, type, what);
            }
        } else if (call.is("POST", "recruit_events", 1)) {
            recruit(call, own(call, call.num("city_id")));
        } else if (call.is("DELETE", "recruit_events", 2)) {
            City city = call.player.cities.stream().filter(c -> c.event(call.id(1)) != null).findFirst().orElse(null);
            City.Event event = city == null ? null : city.event(call.id(1));
            work(call, city, event != null && event.category.equals("train") ? event : null, what.equals("speed_up"));
        } else if (call.is("PUT", "skills", 2)) {
            int type = (int) (call.id(1) % 100) - 20;
            City city = own(call, type >= 1 && type <= SKILLS.length ? call.id(1) / 100 : 0);
            if (city != null) {
                research(call, city, type, what);
            }
        } else if (call.is("PUT", "cities", 2)
                && List.of("configure_workers", "change_name", "revive_soldier", "revive_soldier_speed_up").contains(what)) {
            City city = own(call, call.id(1));
            if (city != null) {
                cityJob(call, city, what);
            }
        } else if (call.is("GET", "users", 2) && what.equals("next_city_cost")) {
            call.ok(obj("consume", newCityCost(call.player), "capital_have", server.city(call.player.major()).get("resources")));
        } else if (call.is("POST", "cities", 1)) {
            found(call);
        } else if (call.is("GET", "towers", 1)) {
            City city = own(call, call.num("city_id"));
            if (city != null) {
                towers(call, city);
            }
        } else if (call.is("PUT", "towers", 2)) {
            City city = own(call, call.id(1) / 100);
            if (city != null) {
                tower(call, city, (int) (call.id(1) % 100) - 60, what);
            }
        } else if (call.is("PUT", "repair_city_wall", 2) || call.is("DELETE", "repair_city_wall", 2)) {
            City city = own(call, call.id(1));
            if (city != null) {
                Site site = site(city);
                durability(city, site);
                site.autoFix = call.method.equals("PUT") && call.num("status") == 1
                        && site.durability < 50L * city.levels[13];
                site.repairFrom = System.currentTimeMillis();
                done(call, city);
            }
        } else if (call.is("GET", "login_rewards", 1) || call.is("POST", "login_rewards", 1)) {
            wish(call);
        } else if (call.is("GET", "deals", 1)) {
            deals(call, what.equals("my_list"));
        } else if (call.is("POST", "deals", 1)) {
            sell(call, own(call, call.num("seller_city_id")));
        } else if (call.is("DELETE", "deals", 2)) {
            deal(call, what);
        } else {
            return false;
        }
        return true;
    }

    /** The player's city of that id; refuses the call (and returns null) when there is none. */
    private City own(Call call, long id) throws IOException {
        City city = server.city(id);
        if (city == null || city.owner != call.player) {
            call.refuse(404, "City", "You have no such city.");
            return null;
        }
        return city;
    }

    /** Answers with the city as it is now. */
    private void done(Call call, City city) throws IOException {
        call.ok(obj("city", server.city(city)));
    }

    /** Speeds up (gems) or cancels the running event. */
    private void work(Call call, City city, City.Event event, boolean speedUp) throws IOException {
        if (city == null || event == null) {
            call.refuse(404, "Events", "That work is not running any more.");
            return;
        }
        if (speedUp) {
            long gems = call.num("gems"), need = Math.max(1, (event.secondsLeft() + 899) / 900);
            if (gems < need) {
                call.refuse(400, "Speed up", "Speeding this up takes " + need + " gem(s).");
                return;
            }
            if (gems > city.owner.gems) {
                call.refuse(402, "Speed up", "You have only " + city.owner.gems + " gems.");
                return;
            }
            city.owner.gems -= gems;
            event.end = 0;
            city.settle();
        } else {
            city.events.remove(event);
            event.undo.run();
        }
        if (event.category.equals("tower")) {
            towers(call, city);
        } else {
            done(call, city);
        }
    }

    /** Takes the cost from the city's stock, or refuses the call (and returns false) when the stock is short. */
    private boolean pay(Call call, City city, Map<String, Long> cost) throws IOException {
        if (!city.take(cost)) {
            StringBuilder need = new StringBuilder(), have = new StringBuilder();
            cost.forEach((resource, count) -> {
                need.append(need.length() > 0 ? ", " : "").append(count).append(' ').append(resource);
                have.append(have.length() > 0 ? ", " : "").append(city.stock.get(resource)).append(' ').append(resource);
            });
            call.refuse(402, "Resources", "This needs " + need + "; the city has " + have + ".");
            return false;
        }
        return true;
    }

    /** buildings/{id}: speed_up, a cancel while it is being built, or the next level. */
    private void build(Call call, City city, int type, String what) throws IOException {
        City.Event event = running(city, "building", type);
        if (what.equals("speed_up") || event != null) {
            work(call, city, event, what.equals("speed_up"));
            return;
        }
        int level = city.levels[type];
        String name = label(GameServer.BUILDINGS[type]);
        if (level >= 20) {
            call.refuse(400, name, "The " + name + " is at its highest level.");
        } else if (pay(call, city, buildingCost(level))) {
            start(city, "building", seconds(level + 1), server.nextId(), () -> city.levels[type]++, buildingCost(level),
                    "type", type, "name", name, "desc", name + " to level " + (level + 1));
            done(call, city);
        }
    }

    /** What a soldier type that the barracks' level does not reach needs. */
    private static String needs(int type) {
        return "Needs a barracks at level " + type + ".";
    }

    /** recruit_events: key, count, resource_rate (which scales the cost); 2 seconds a soldier level. */
    private void recruit(Call call, City city) throws IOException {
        if (city == null) {
            return;
        }
        int type = 0;
        for (int t = 1; t <= SOLDIERS.length; t++) {
            type = SOLDIERS[t - 1][0].equals(call.p.get("key")) ? t : type;
        }
        long count = call.num("count");
        double rate = Math.max(0.5, Math.min(2, Double.parseDouble(call.p.getOrDefault("resource_rate", "1"))));
        if (type == 0) {
            call.refuse(400, "Barracks", "The barracks cannot train that soldier.");
        } else if (city.levels[11] < type) {
            call.refuse(400, "Barracks", needs(type));
        } else if (count < 1) {
            call.refuse(400, "Barracks", "Enter how many soldiers to train.");
        } else {
            Map<String, Long> cost = times(soldierCost(type), count * rate);
            if (pay(call, city, cost)) {
                int t = type;
                start(city, "train", Math.max(3, Math.min(60, 2 * type * count)), server.nextId(),
                        () -> city.soldiers.merge(t, count, Long::sum), cost,
                        "type", type, "name", SOLDIERS[type - 1][1], "desc", count + " " + SOLDIERS[type - 1][1]);
                done(call, city);
            }
        }
    }

    /** skills/{id}: speed_up, a cancel while it runs, or the next level (research or blessing). */
    private void research(Call call, City city, int type, String what) throws IOException {
        City.Event event = running(city, "skill", type);
        if (what.equals("speed_up") || event != null) {
            work(call, city, event, what.equals("speed_up"));
            return;
        }
        Site site = site(city);
        int level = site.skills[type], at = (int) SKILLS[type - 1][2];
        String name = (String) SKILLS[type - 1][1];
        if (city.levels[at] < 1) {
            call.refuse(400, name, "Build the " + label(GameServer.BUILDINGS[at]) + " first.");
        } else if (level >= 10) {
            call.refuse(400, name, name + " is at its highest level.");
        } else if (pay(call, city, skillCost(level))) {
            start(city, "skill", seconds(level + 1), server.nextId(), () -> site.skills[type]++, skillCost(level),
                    "type", type, "name", name, "desc", name + " to level " + (level + 1));
            done(call, city);
        }
    }

    /** cities/{id} with do: configure_workers, change_name, revive_soldier, revive_soldier_speed_up. */
    private void cityJob(Call call, City city, String what) throws IOException {
        Site site = site(city);
        switch (what) {
            case "configure_workers": {
                String type = call.p.getOrDefault("type", "");
                int at = List.of(SITES).indexOf(type);
                long number = call.num("number"), free = workers(city);
                for (Map.Entry<String, Long> entry : site.workers.entrySet()) {
                    free -= entry.getKey().equals(type) ? 0 : entry.getValue();
                }
                if (at < 0 || number < 0 || number > 10L * city.levels[6 + at] || number > free) {
                    call.refuse(400, "Workers", "The site takes at most " + Math.min(free, at < 0 ? 0 : 10L * city.levels[6 + at])
                            + " workers.");
                    return;
                }
                site.workers.put(type, number);
                break;
            }
            case "change_name": {
                String name = call.p.getOrDefault("city_name", "").trim();
                if (name.isEmpty()) {
                    call.refuse(400, "Rename", "Enter a name for the city.");
                    return;
                }
                city.name = name;
                break;
            }
            case "revive_soldier": {
                Map<Integer, Long> heal = new LinkedHashMap<>();
                long gold = 0, time = 0;
                for (int t = 1; t <= SOLDIERS.length; t++) {
                    long n = Math.min(call.num((String) SOLDIERS[t - 1][0]), city.wounded.getOrDefault(t, 0L));
                    if (n > 0) {
                        heal.put(t, n);
                        gold += 5L * t * n;
                        time += 2L * t * n;
                    }
                }
                if (heal.isEmpty()) {
                    call.refuse(400, "Church", city.wounded.values().stream().anyMatch(n -> n > 0)
                            ? "No soldier was chosen." : "No soldier is wounded.");
                    return;
                }
                if (!pay(call, city, Map.of("gold", gold))) {
                    return;
                }
                heal.forEach((t, n) -> city.wounded.merge(t, -n, Long::sum));
                start(city, "revive", Math.max(3, Math.min(60, time)), server.nextId(),
                        () -> heal.forEach((t, n) -> city.soldiers.merge(t, n, Long::sum)), Map.of("gold", gold),
                        "type", 0, "name", "Healing", "desc", "Healing " + heal.values().stream().mapToLong(n -> n).sum()
                                + " soldiers");
                break;
            }
            default:
                work(call, city, city.events.stream().filter(e -> e.category.equals("revive")).findFirst().orElse(null), true);
                return;
        }
        done(call, city);
    }

    /** towers/{id}: speed_up, demolition, or building the tower (first_build, build_tower_type) or its next level. */
    private void tower(Call call, City city, int place, String what) throws IOException {
        Site site = site(city);
        int[] tower = site.towers.getOrDefault(place, new int[2]);
        City.Event event = running(city, "tower", place);
        int type = what.equals("first_build") ? (int) call.num("build_tower_type") : tower[0];
        if (what.equals("speed_up")) {
            work(call, city, event, true);
        } else if (place < 1 || place > 2 * city.levels[13]) {
            call.refuse(400, "Wall", "The wall has no such place for a tower.");
        } else if (event != null) {
            call.refuse(400, "Wall", "That tower is being built.");
        } else if (what.equals("demolition")) {
            site.towers.remove(place);
            towers(call, city);
        } else if (type < 1 || type > TOWERS.length || tower[1] >= 10) {
            call.refuse(400, "Wall", "Choose a tower to build; a tower goes up to level 10.");
        } else if (pay(call, city, towerCost(tower[1]))) {
            start(city, "tower", seconds(tower[1] + 1), city.id * 100 + 60 + place, () -> site.towers.put(place,
                    new int[] {type, tower[1] + 1}), towerCost(tower[1]), "type", place, "tower_type", type,
                    "name", TOWERS[type - 1], "desc", TOWERS[type - 1] + " to level " + (tower[1] + 1));
            towers(call, city);
        }
    }

    /** images/NAME.png: the client's own placeholder picture of that name (the well shows its rewards' pictures). */
    private static void picture(Call call) throws IOException {
        Path file = Path.of("src/main/res/drawable", call.part[1].replaceAll("[^a-z_.]", ""));
        if (!call.part[1].endsWith(".png") || !Files.isRegularFile(file)) {
            call.refuse(404, "Picture", "No picture " + call.part[1] + ".");
            return;
        }
        byte[] png = Files.readAllBytes(file);
        call.ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = call.ex.getResponseBody()) {
            out.write(png);
        }
    }

    /**
     * login_rewards: the 16 rewards of the well; a wish (city_id) takes a free wish of the day or, with gems=1,
     * a gem, and adds one of the rewards (resources) to the city; the client takes the paid gem off itself.
     */
    private void wish(Call call) throws IOException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            list.add(obj("count", 50 * (i / 4 + 1), "sub_type", i % 4 + 1, "type", 1,
                    "image_url", server.getBaseUrl() + "images/icon_" + SITES[i % 4] + ".png"));
        }
        if (call.method.equals("GET")) {
            call.ok(obj("wishing_list", list));
            return;
        }
        City city = own(call, call.num("city_id"));
        if (city == null) {
            return;
        }
        Site site = site(city);
        boolean paid = call.num("gems") == 1;
        if (paid ? city.owner.gems < 1 : wishesLeft(site) < 1) {
            call.refuse(400, "Wishing well", paid ? "You have no gems." : "No wish is left today.");
            return;
        }
        if (paid) {
            city.owner.gems--;
        } else {
            site.wishes++;
        }
        Map<String, Object> reward = (Map<String, Object>) list.get(new Random().nextInt(16));
        give(city, Map.of(SITES[(int) reward.get("sub_type") - 1], (long) (int) reward.get("count")));
        Map<String, Object> resources = new LinkedHashMap<>((Map<String, Object>) server.city(city).get("resources"));
        resources.remove("gems");
        reward.put("resources", resources);
        call.ok(obj("wishing_reward", reward));
    }

    /** What the market may still offer: 1000 a market level less the amounts on offer. */
    private long forSale(City city) {
        return 1000L * city.levels[2] - deals.stream().filter(d -> d.seller == city).mapToLong(d -> d.amount).sum();
    }

    /** deals.json: the public offers of the goods (one page) or the city's own offers; expired offers go back. */
    private void deals(Call call, boolean mine) throws IOException {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Deal deal : new ArrayList<>(deals)) {
            if (deal.end <= now) {
                deals.remove(deal);
                give(deal.seller, Map.of(deal.goods, deal.amount));
            } else if (mine ? deal.seller.id == call.num("seller_city_id")
                    : deal.goods.equals(call.p.get("goods_name")) && call.num("page") <= 1) {
                list.add(obj("id", deal.id, "goods_name", deal.goods, "amount", deal.amount, "unit_price", deal.price,
                        "remainTime", (deal.end - now) / 1000));
            }
        }
        call.ok(obj(mine ? "deals_goods" : "deals_inquiry", list));
    }

    /** deals.json (sell): the amount leaves the stock and is offered for a day at the unit price in gold. */
    private void sell(Call call, City city) throws IOException {
        if (city == null) {
            return;
        }
        Deal deal = new Deal();
        deal.goods = call.p.getOrDefault("goods_name", "");
        deal.amount = call.num("amount");
        deal.price = Double.parseDouble(call.p.getOrDefault("unit_price", "0"));
        if (forSale(city) <= 0) {
            call.refuse(400, "Market", "Today's sale limit of " + 1000L * city.levels[2] + " is reached.");
        } else if (!List.of(SITES).contains(deal.goods) || deal.amount < 1 || deal.amount > forSale(city) || deal.price <= 0
                || deal.price > 10) {
            call.refuse(400, "Market", "Offer 1 to " + forSale(city) + " of a resource at a unit price above 0 and at most 10.");
        } else if (pay(call, city, Map.of(deal.goods, deal.amount))) {
            deal.id = server.nextId();
            deal.seller = city;
            deal.end = System.currentTimeMillis() + 86_400_000L;
            deals.add(deal);
            done(call, city);
        }
    }

    /** deals/{id}: do=buy pays the seller in gold and takes the goods, do=cancel gives them back. */
    private void deal(Call call, String what) throws IOException {
        Deal deal = deals.stream().filter(d -> d.id == call.id(1)).findFirst().orElse(null);
        if (deal == null || what.equals("cancel") && deal.seller.owner != call.player) {
            call.refuse(404, "Market", "That offer is gone.");
        } else if (what.equals("cancel")) {
            deals.remove(deal);
            give(deal.seller, Map.of(deal.goods, deal.amount));
            done(call, deal.seller);
        } else if (deal.seller.owner == call.player) {
            call.refuse(400, "Market", "That offer is your own; withdraw it under My goods.");
        } else {
            City buyer = own(call, call.num("buy_city_id"));
            long gold = (long) Math.ceil(deal.amount * deal.price);
            if (buyer != null && pay(call, buyer, Map.of("gold", gold))) {
                deals.remove(deal);
                give(buyer, Map.of(deal.goods, deal.amount));
                give(deal.seller, Map.of("gold", gold));
                done(call, buyer);
            }
        }
    }

    /** A new city costs 500 wood, stone, iron and food (the four the dialog shows) for each city the player has. */
    private static Map<String, Long> newCityCost(Player player) {
        return cost(player.cities.size(), 500, 500, 500, 500);
    }

    /** cities.json: x, y, city_name; a free cell, paid from the major city. */
    private void found(Call call) throws IOException {
        Player player = call.player;
        String name = call.p.getOrDefault("city_name", "").trim();
        int x = (int) call.num("x"), y = (int) call.num("y");
        boolean taken = false;
        for (Player other : server.players()) {
            for (City city : other.cities) {
                taken |= city.x == x && city.y == y;
            }
        }
        for (Object[] country : GameServer.COUNTRIES) {
            taken |= (int) country[1] == x && (int) country[2] == y;
        }
        if (name.isEmpty() || x < 0 || y < 0 || x > 400 || y > 400 || taken) {
            call.refuse(400, "New city", "Choose a free cell (x and y from 0 to 400) and a name.");
        } else if (player.cities.size() >= 3) {
            call.refuse(400, "New city", "You have as many cities as you may.");
        } else if (pay(call, player.major(), newCityCost(player))) {
            City city = server.newCity(player, name, player.major().country, x, y);
            call.ok(obj("tile", obj("id", city.id, "x", x, "y", y, "map_type", 2, "scale", 1, "level", 1, "major_city", 0,
                    "name", name, "owner_city_name", name, "owner_user_name", player.name), "city", server.city(player.major())));
        }
    }
}
