// Stand-in for the game server: the requests of the progress jobs (notes/jobs.md), answered from the state in memory.
package standin;

import static standin.Call.obj;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToLongFunction;

/**
 * The progress jobs' requests: quests, novice tasks, the daily gift, the announcement, items, the store and
 * the account settings. A reward is written "gold:500,gems:5,1:2" (resources, gems, item type:count).
 */
final class ProgressJobs implements Jobs {

    /**
     * Items: type, name, what it does (a resource it adds 1000 of, the event category it takes a minute off, or null for
     * what a capital's craftsman makes, typed 10 + its item type in MapJobs: not sold, and sent with an attack, where it
     * makes the soldiers count the given percent more), price in gems.
     */
    static final Object[][] ITEMS = {{2, "Gold chest", "gold", 2}, {3, "Wood cart", "wood", 2}, {4, "Stone cart", "stone", 2},
            {6, "Iron cart", "iron", 2}, {7, "Food cart", "food", 2}, {1, "Builder's hammer", "building", 5},
            {5, "Drill horn", "train", 5}, {10, "Scholar's quill", "skill", 5}, {11, "Sword", null, 0, 20},
            {12, "Shield", null, 0, 10}, {13, "Banner", null, 0, 15}, {14, "Tent", null, 0, 5}};
    /** Gems a gem package of the store holds, and its price (billing stays unpaid). */
    private static final Object[][] PACKAGES = {{100, 10, "$0.99"}, {550, 100, "$4.99"}, {1200, 300, "$9.99"}};
    /** Resources a gem buys in the store (the client's default resource_value). */
    private static final long RESOURCE_VALUE = 5000;
    /** Growing quests: id, building type, level it needs, reward. */
    private static final Object[][] GROWING = {{1, 9, 1, "food:500"}, {2, 6, 1, "wood:500"}, {3, 7, 1, "stone:500"},
            {4, 8, 1, "iron:500"}, {5, 0, 2, "gold:1000,1:2"}, {6, 11, 1, "5:2"}, {7, 10, 1, "10:2"},
            {8, 5, 2, "gems:10"}};
    /**
     * Novice steps 2..16 (a new player's first is 2: step 1 is the client's welcome, which opens over the city at
     * each login while it is the step): building type (-1: use an item), level it needs, reward.
     */
    private static final Object[][] NOVICE = {{9, 1, "food:300"}, {7, 1, "stone:300,2:1"}, {-1, 1, "gold:300"},
            {8, 1, "iron:300"}, {6, 1, "wood:300"}, {5, 1, "food:500"}, {1, 1, "gold:500"}, {11, 1, "food:500"},
            {2, 1, "gold:500"}, {0, 2, "wood:500"}, {10, 1, "stone:500"}, {4, 1, "iron:500"}, {3, 1, "gold:500"},
            {14, 1, "gems:10"}, {15, 1, "gems:20"}};
    private static final int LAST = NOVICE.length + 1;
    private static final String GIFT = "gold:500,1:1";

    /** A quest: its id, subject, the value its done-state needs, how the city reaches it, and its reward. */
    private record Quest(int id, String subject, long target, ToLongFunction<City> value, String reward) {
    }

    private final GameServer server;
    private final List<Quest> growing = new ArrayList<>();
    private final List<Quest> daily = List.of(
            new Quest(101, "Hold 3000 gold", 3000, c -> c.stock.get("gold"), "gems:5"),
            new Quest(102, "Keep a building job running", 1, c -> c.events.stream().filter(e -> e.category.equals("building")).count(), "1:1"),
            new Quest(103, "Have 10 soldiers", 10, c -> c.soldiers.values().stream().mapToLong(Long::longValue).sum(), "food:1000"));
    /** Per player: what is done ("q1" a growing quest claimed, "d101 DATE" a daily one, "gift DATE", "news", "used"). */
    private final Map<Player, Set<String>> done = new HashMap<>();
    /** Per player: the novice step to do next (0: all done). */
    private final Map<Player, Integer> novice = new HashMap<>();
    private final Map<Player, String> emails = new HashMap<>();

    ProgressJobs(GameServer server) {
        this.server = server;
        for (Object[] q : GROWING) {
            int type = (int) q[1], level = (int) q[2];
            growing.add(new Quest((int) q[0], "Bring the " + building(type) + " to level " + level, level, c -> c.levels[type], (String) q[3]));
        }
    }

    /** The e-mail bound to the player's account, or null. */
    String email(Player player) {
        return emails.get(player);
    }

    @Override
    public void city(City city, Map<String, Object> json) {
        Player player = city.owner;
        json.put("novice_step", novice.getOrDefault(player, 2));
        json.put("has_reward", !done(player).contains("gift " + LocalDate.now()));
        json.put("announcement", done(player).contains("news") ? 0 : 1);
        json.put("email_address", emails.getOrDefault(player, ""));
    }

    @Override
    public boolean answer(Call call) throws IOException {
        Player player = call.player;
        if (player == null) {
            return false;
        }
        City city = player.major();
        String path = call.path, m = call.method;
        if (m.equals("GET") && (path.equals("quests") || path.equals("daily_quest"))) {
            boolean isDaily = path.equals("daily_quest");
            List<Object> list = new ArrayList<>();
            for (Quest q : isDaily ? daily : growing) {
                if (!done(player).contains(key(q, isDaily))) {
                    double share = Math.min(1.0, (double) q.value.applyAsLong(city) / q.target);
                    list.add(obj("id", q.id, "subject", q.subject, "finish_percent", share, "finished", share >= 1,
                            "name", Math.min(q.value.applyAsLong(city), q.target), "number", q.target, "rewarded", false));
                }
            }
            call.ok(obj("quests", list));
        } else if (call.part.length == 2 && (call.part[0].equals("quests") || call.part[0].equals("daily_quest"))) {
            boolean isDaily = call.part[0].equals("daily_quest");
            Quest q = null;
            for (Quest each : isDaily ? daily : growing) {
                q = each.id == call.id(1) ? each : q;
            }
            long value = q == null ? 0 : q.value.applyAsLong(city);
            if (q == null) {
                call.refuse(404, "Quest", "There is no quest " + call.part[1] + ".");
            } else if (m.equals("GET")) {
                call.ok(obj("id", q.id, "finish_percent", Math.min(1.0, (double) value / q.target), "html", "<h3>" + q.subject
                        + "</h3><p>Progress: " + Math.min(value, q.target) + " / " + q.target + "</p><p>Reward: " + text(q.reward) + "</p>"));
            } else if (done(player).contains(key(q, isDaily))) {
                call.refuse(409, "Quest", "The reward of \"" + q.subject + "\" is claimed already.");
            } else if (value < q.target) {
                call.refuse(400, "Quest", "\"" + q.subject + "\" is not done yet: " + value + " / " + q.target + ".");
            } else if (fits(call, city, q.reward, 8)) {
                done(player).add(key(q, isDaily));
                reward(call, city, q.reward, "Quest reward", q.subject + " done: " + text(q.reward) + ".");
            }
        } else if (path.equals("novice_quests") && m.equals("GET")) {
            int step = novice.getOrDefault(player, 2);
            call.ok(obj("novice_quest", step == 0 ? novice(player, city, LAST) : novice(player, city, step)));
        } else if (call.part.length == 2 && call.part[0].equals("novice_quests") && m.equals("PUT")) {
            int step = novice.getOrDefault(player, 2);
            if (step == 0 || call.id(1) != step) {
                call.refuse(409, "Novice task", "Task " + call.id(1) + " is not the current one.");
            } else if (!noviceDone(player, city, step)) {
                call.refuse(400, "Novice task", "Task " + step + " is not done yet.");
            } else {
                give(city, (String) NOVICE[step - 2][2]);
                novice.put(player, step == LAST ? 0 : step + 1);
                call.ok(obj("city", server.city(city)));
            }
        } else if (path.equals("rewards") && m.equals("GET")) {
            call.ok(obj("reward", obj("title", "Daily gift", "content", "<h3>Today's gift</h3><p>" + text(GIFT)
                    + (done(player).contains("gift " + LocalDate.now()) ? "</p><p>Claimed already; come back tomorrow." : "") + "</p>")));
        } else if (path.equals("rewards/1") && m.equals("PUT")) {
            if (!done(player).add("gift " + LocalDate.now())) {
                call.refuse(409, "Daily gift", "Today's gift is claimed already.");
            } else {
                reward(call, city, GIFT, "Daily gift", "You got " + text(GIFT) + ".");
            }
        } else if (path.equals("announcement") && m.equals("GET")) {
            int players = 0;
            for (Player each : server.players()) {
                players++;
            }
            call.ok(obj("announcement", "<h3>Welcome, " + player.name + "</h3><p>This server holds " + players
                    + " players. Claim your daily gift and follow the novice tasks to grow your city.</p>"));
        } else if (path.equals("announcement/1") && m.equals("PUT")) {
            done(player).add("news");
            call.ok(obj("city", server.city(city)));
        } else if (path.equals("items") && m.equals("GET")) {
            List<Object> list = new ArrayList<>();
            // The city's Items list all that is held; an attack's (do: attack...) lists the craftsman's, to send with it.
            boolean attack = String.valueOf(call.p.get("do")).startsWith("attack");
            if (call.p.containsKey("use_id") || attack) {
                for (Object[] item : ITEMS) {
                    long count = player.items.getOrDefault(String.valueOf(item[0]), 0L);
                    if (count > 0 && (!attack || item[2] == null)) {
                        Map<String, Object> json = item(item, count);
                        if (attack) {
                            json.put("usable", true);
                        }
                        list.add(json);
                    }
                }
            }
            call.ok(obj("items", list));
        } else if (call.part.length == 2 && call.part[0].equals("items") && m.equals("PUT")) {
            useItem(call, player);
        } else if (path.equals("malls")) {
            store(call, player, city);
        } else if (path.equals("orders") && m.equals("GET")) {
            List<Object> list = new ArrayList<>();
            for (Object[] pack : PACKAGES) {
                list.add(obj("product_id", "gems_" + pack[0], "name", pack[0] + " gems", "gem_count", pack[0],
                        "gem_count_add", pack[1], "normal_price", pack[2], "discount_price", pack[2], "desc", ""));
            }
            call.ok(obj("gems", list));
        } else if (path.equals("share/rentevo_income")) {
            call.ok(obj());
        } else {
            return account(call, player);
        }
        return true;
    }

    /** users/...: bind and unbind an e-mail, change the password, the FAQ. */
    private boolean account(Call call, Player player) throws IOException {
        switch (call.path) {
            case "users/bind_email": {
                String email = call.p.getOrDefault("email", "").trim();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    call.refuse(400, "Bind e-mail", "\"" + email + "\" is no e-mail address.");
                } else if (emails.containsValue(email)) {
                    call.refuse(409, "Bind e-mail", email + " is bound to an account already.");
                } else {
                    emails.put(player, email);
                    call.ok(obj());
                }
                return true;
            }
            case "users/unbind_email": {
                String email = emails.remove(player);
                call.ok(obj("result", email == null ? "No e-mail is bound to " + player.name + "."
                        : email + " is no longer bound to " + player.name + "."));
                return true;
            }
            case "users/change_password": {
                String fresh = call.p.getOrDefault("new_password", "");
                if (player.guest) {
                    call.refuse(403, "Change password", "Register the account first.");
                } else if (!call.p.getOrDefault("old_password", "").equals(player.password)) {
                    call.refuse(403, "Change password", "The old password is wrong.");
                } else if (fresh.isEmpty() || !fresh.equals(call.p.get("new_password_confirmation"))) {
                    call.refuse(400, "Change password", "The new passwords do not match.");
                } else {
                    player.password = fresh;
                    call.ok(obj());
                }
                return true;
            }
            case "users/faq_html":
                call.ok(obj("faq", "<h3>FAQ</h3><p><b>How do I get gems?</b> From quests, novice tasks and the daily gift.</p>"
                        + "<p><b>How do I keep my city?</b> Register the trial account in Settings, Account.</p>"));
                return true;
            default:
                return false;
        }
    }

    /** items/{cityId}: a chest adds its resource to the stock, a speed-up takes a minute per item off a running event of its kind. */
    private void useItem(Call call, Player player) throws IOException {
        City city = server.city(call.id(1));
        Object[] item = item(call.num("item_type"));
        long number = call.num("number"), count = item == null ? 0 : player.items.getOrDefault(String.valueOf(item[0]), 0L);
        if (city == null || city.owner != player || item == null) {
            call.refuse(404, "Items", "There is no such item or city.");
        } else if (number <= 0 || number > count) {
            call.refuse(400, "Items", "Enter a number from 1 to " + count + ".");
        } else if (city.stock.containsKey((String) item[2])) {
            String reward = item[2] + ":" + 1000 * number;
            if (fits(call, city, reward, 7)) {
                player.items.merge(String.valueOf(item[0]), -number, Long::sum);
                done(player).add("used");
                reward(call, city, reward, (String) item[1], "You used " + number + " " + item[1] + ": " + text(reward) + ".");
            }
        } else {
            City.Event event = city.events.stream().filter(e -> e.category.equals(item[2])).findFirst().orElse(null);
            if (event == null) {
                call.refuse(400, "Items", "No " + item[2] + " job is running in " + city.name + ".");
                return;
            }
            player.items.merge(String.valueOf(item[0]), -number, Long::sum);
            done(player).add("used");
            event.end -= 60000 * number;
            city.settle();
            call.ok(obj("title", (String) item[1], "message", "You used " + number + " " + item[1] + (event.end <= System.currentTimeMillis()
                    ? ": the " + item[2] + " job is done." : ": the " + item[2] + " job has " + event.secondsLeft() + " s left."),
                    "city", server.city(city)));
        }
    }

    /** malls.json: GET lists the items for gems; POST buys resources (item_type 1000..1004, gems) or items (item_type, goods_sum). */
    private void store(Call call, Player player, City city) throws IOException {
        if (call.method.equals("GET")) {
            List<Object> list = new ArrayList<>();
            for (Object[] item : ITEMS) {
                if (item[2] != null) {
                    list.add(item(item, 0));
                }
            }
            call.ok(obj("goods", list));
            return;
        }
        long type = call.num("item_type");
        Object[] item = item(type);
        long gems = type >= 1000 ? call.num("gems") : item == null ? 0 : (int) item[3] * call.num("goods_sum");
        String reward = type >= 1000 ? call.p.get("reource_type") + ":" + gems * RESOURCE_VALUE : type + ":" + call.num("goods_sum");
        if (type >= 1000 ? !city.stock.containsKey(call.p.get("reource_type")) : item == null) {
            call.refuse(404, "Store", "The store has no such goods.");
        } else if (gems <= 0) {
            call.refuse(400, "Store", "Enter how many to buy.");
        } else if (gems > player.gems) {
            call.refuse(402, "Store", "That costs " + gems + " gems; you have " + player.gems + ".");
        } else if (fits(call, city, reward, 6)) {
            player.gems -= gems;
            reward(call, city, reward, "Store", "You bought " + text(reward) + " for " + gems + " gems.");
        }
    }

    /** The novice step as NoviceQuestRequest reads it. */
    private Map<String, Object> novice(Player player, City city, int step) {
        Object[] row = NOVICE[step - 2];
        int type = (int) row[0];
        String title = type < 0 ? "Use an item" : "Build the " + building(type);
        Map<String, Object> resources = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        for (String part : ((String) row[2]).split(",")) {
            String[] kv = part.split(":");
            if (Character.isDigit(kv[0].charAt(0))) {
                items.add(item(item(Long.parseLong(kv[0])), Long.parseLong(kv[1])));
            } else {
                resources.put(kv[0], obj("count", Long.parseLong(kv[1])));
            }
        }
        return obj("step", step, "title", title, "is_last", step == LAST,
                "summary", type < 0 ? "Open Items and use one of your items." : "Build the " + building(type) + " up to level " + row[1] + ".",
                "effect", type < 0 ? "Items help you along." : "The " + building(type) + " stands at level " + row[1] + ".",
                "click_building_type", type < 0 ? List.of() : List.of(type),
                "conditions", List.of(obj("content", type < 0 ? "Use an item" : building(type) + " at level " + row[1], "is_finished", noviceDone(player, city, step))),
                "tips", List.of(type < 0 ? "Items come from quests, tasks and the store." : "Tap the building's place in the city to build it."),
                "rewards", obj("resources", resources, "soldiers", List.of(), "items", items));
    }

    private boolean noviceDone(Player player, City city, int step) {
        int type = (int) NOVICE[step - 2][0];
        return type < 0 ? done(player).contains("used") : city.levels[type] >= (int) NOVICE[step - 2][1];
    }

    /** False, after asking the client (remind_type) to re-send with add_resource=1, when a resource of the reward would pass its capacity. */
    private boolean fits(Call call, City city, String reward, int remind) throws IOException {
        Map<String, Object> resources = resources(city);
        for (String part : reward.split(",")) {
            String[] kv = part.split(":");
            Object stock = resources.get(kv[0]);
            if (!"1".equals(call.p.get("add_resource")) && stock instanceof Map
                    && city.stock.get(kv[0]) + Long.parseLong(kv[1]) > ((Number) ((Map<?, ?>) stock).get("capacity")).longValue()) {
                call.ok(obj("title", "Storage full", "message", "The " + kv[0] + " would pass what the city can store; take it anyway?",
                        "remind_type", remind));
                return false;
            }
        }
        return true;
    }

    /** Gives the reward and answers with the client's reward prompt (increased_resources, or increased_items) and the city. */
    private void reward(Call call, City city, String reward, String title, String message) throws IOException {
        Map<String, Object> increased = give(city, reward);
        Map<String, Object> json = obj("title", title, "message", message);
        if (increased.isEmpty()) {
            List<Object> items = new ArrayList<>();
            for (String part : reward.split(",")) {
                String[] kv = part.split(":");
                items.add(item(item(Long.parseLong(kv[0])), Long.parseLong(kv[1])));
            }
            json.put("increased_items", items);
        } else {
            json.put("increased_resources", increased);
        }
        json.put("resources", resources(city));
        json.put("city", server.city(city));
        call.ok(json);
    }

    /** Adds the reward to the city and its owner; returns the resources and gems gained as the client's increased_resources. */
    private Map<String, Object> give(City city, String reward) {
        Map<String, Object> increased = new LinkedHashMap<>();
        for (String part : reward.split(",")) {
            String[] kv = part.split(":");
            long n = Long.parseLong(kv[1]);
            if (Character.isDigit(kv[0].charAt(0))) {
                city.owner.items.merge(kv[0], n, Long::sum);
            } else {
                if (kv[0].equals("gems")) {
                    city.owner.gems += n;
                } else {
                    city.stock.merge(kv[0], n, Long::sum);
                }
                increased.put(kv[0], String.valueOf(n));
            }
        }
        return increased;
    }

    /** The reward in words, e.g. "500 gold, 2 Builder's hammer". */
    private static String text(String reward) {
        StringBuilder out = new StringBuilder();
        for (String part : reward.split(",")) {
            String[] kv = part.split(":");
            out.append(out.length() > 0 ? ", " : "").append(kv[1]).append(' ')
                    .append(Character.isDigit(kv[0].charAt(0)) ? item(Long.parseLong(kv[0]))[1] : kv[0]);
        }
        return out.toString();
    }

    static Object[] item(long type) {
        for (Object[] item : ITEMS) {
            if ((int) item[0] == type) {
                return item;
            }
        }
        return null;
    }

    /** An item as the client's Item reads it. */
    private static Map<String, Object> item(Object[] item, long count) {
        boolean chest = item[2] != null && List.of(GameServer.RESOURCES).contains(item[2]);
        return obj("id", item[0], "item_type", item[0], "name", item[1], "count", count, "usable", item[2] != null, "can_use_more", true,
                "price", item[3], "discount_price", item[3], "desc", chest ? "Adds 1000 " + item[2] + " to the city."
                        : item[2] == null ? "Made by a capital's craftsman. Sent with an attack, it makes the soldiers count "
                        + item[4] + "% more." : "Takes a minute off a running " + item[2] + " job.");
    }

    private Map<String, Object> resources(City city) {
        return (Map<String, Object>) server.city(city).get("resources");
    }

    private Set<String> done(Player player) {
        return done.computeIfAbsent(player, p -> new HashSet<>());
    }

    private static String key(Quest quest, boolean isDaily) {
        return isDaily ? "d" + quest.id + " " + LocalDate.now() : "q" + quest.id;
    }

    private static String building(int type) {
        return GameServer.BUILDINGS[type].replace('_', ' ');
    }
}
