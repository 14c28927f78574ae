// Stand-in for the game server: the requests of the social jobs (notes/jobs.md), answered from the state in memory.
package standin;

import static standin.Call.obj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The social jobs' requests: mail (messages), friends and friend applications, invitations, player
 * profiles, ranks, chat reports and alliances. A mail is kept as the client reads it (msg_type 1
 * personal, 2 alliance, 3 system). A player's score is the sum of the building levels of the
 * player's cities. A member's membership id and an application's id are the player's id.
 */
final class SocialJobs implements Jobs {

    private static final int PAGE = 20;
    /** Gold an alliance costs its founder, and gold of the alliance's own per level for the next level. */
    private static final long CREATE = 500, UPGRADE = 1000;

    private final GameServer server;
    /** Player id -> the mails to the player, newest first. */
    private final Map<Long, List<Map<String, Object>>> mails = new HashMap<>();
    /** Player id -> friends' ids; -> ids of players who ask to be friends; inviter -> invited players' ids. */
    private final Map<Long, Set<Long>> friends = new HashMap<>(), asking = new HashMap<>(), invited = new HashMap<>();
    private final Map<Long, Alliance> alliances = new LinkedHashMap<>();
    /** Player id -> id of the alliance the player applied to. */
    private final Map<Long, Long> applied = new HashMap<>();
    /** Reported chat messages: "reporter id/message id". */
    private final Set<String> reports = new LinkedHashSet<>();

    /** An alliance: members in joining order with their position (2 chief, 1 minister, 0 member) and gold given. */
    private static final class Alliance {
        long id, gold, gems;
        int level = 1;
        String name, description = "", activity = "";
        final Map<Long, Integer> position = new LinkedHashMap<>();
        final Map<Long, Long> donated = new HashMap<>();
        final List<Map<String, Object>> events = new ArrayList<>();
    }

    SocialJobs(GameServer server) {
        this.server = server;
    }

    /** Puts a system mail (a report) into the player's system box. */
    void systemMail(Player to, String subject, String body) {
        mail(to, "System", subject, body, 3, 0);
    }

    /** A new player registered with the invite code of the inviter: listed as invited, and asks to be the inviter's friend. */
    void invited(Player inviter, Player player) {
        if (inviter != null && inviter != player) {
            set(invited, inviter.id).add(player.id);
            set(asking, inviter.id).add(player.id);
        }
    }

    /** The player's unread mail and friend requests, as the city (and the chat ticker's city) carries them. */
    Map<String, Object> counters(Player player) {
        int personal = 0, system = 0;
        for (Map<String, Object> mail : box(player)) {
            if (!(boolean) mail.get("is_read")) {
                personal += (int) mail.get("msg_type") < 3 ? 1 : 0;
                system += (int) mail.get("msg_type") < 3 ? 0 : 1;
            }
        }
        return obj("new_message", personal + system, "new_personal_messages", personal, "new_system_message", system,
                "friend_application", set(asking, player.id).size());
    }

    @Override
    public void city(City city, Map<String, Object> json) {
        Alliance alliance = alliances.get(city.owner.allianceId);
        json.putAll(counters(city.owner));
        json.put("alliance_id", city.owner.allianceId);
        json.put("alliance_name", alliance == null ? "" : alliance.name);
    }

    @Override
    public boolean answer(Call call) throws IOException {
        Player me = call.player;
        if (me == null) {
            return false;
        }
        switch (call.part[0]) {
            case "messages":
                messages(call, me);
                return true;
            case "friendships":
            case "friend_applications":
            case "invitations":
                friends(call, me);
                return true;
            case "users":
                if (!call.method.equals("GET") || call.part.length != 2 || call.p.containsKey("do") || !call.part[1].matches("\\d+")) {
                    return false;
                }
                Player player = server.player(call.id(1));
                if (player == null) {
                    call.refuse(404, "Player", "There is no such player.");
                    return true;
                }
                List<Object> cities = new ArrayList<>();
                for (City city : player.cities) {
                    Map<String, Object> full = server.city(city);
                    cities.add(obj("id", city.id, "name", city.name, "x", city.x, "y", city.y, "level", city.levels[0],
                            "resources", full.get("resources"), "soldiers", full.get("soldiers")));
                }
                Map<String, Object> user = entry(player);
                Alliance own = alliances.get(player.allianceId);
                user.put("title", own == null ? "" : new String[] {"Member", "Minister", "Chief"}[own.position.get(player.id)]);
                user.put("cities", cities);
                call.ok(obj("user", user));
                return true;
            case "ranks":
                ranks(call, me);
                return true;
            case "reports":
                if (!reports.add(me.id + "/" + call.num("message_id"))) {
                    call.refuse(409, "Report", "You have reported this message already.");
                } else {
                    call.ok(obj());
                }
                return true;
            case "alliances":
            case "alliance_memberships":
            case "alliance_applications":
                alliance(call, me);
                return true;
            default:
                return false;
        }
    }

    /** Mail boxes: a page of a box, send, read, delete, mark a box read. */
    private void messages(Call call, Player me) throws IOException {
        if (call.method.equals("GET")) {
            boolean system = "system".equals(call.p.get("msg_type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> mail : box(me)) {
                if ((int) mail.get("msg_type") >= 3 == system) {
                    list.add(mail);
                }
            }
            call.ok(obj("messages", page(list, call.num("page"))));
        } else if (call.part.length == 1) {
            String to = call.p.getOrDefault("to", "").trim(), subject = call.p.getOrDefault("subject", "").trim();
            int type = (int) call.num("type");
            Alliance alliance = type == 2 ? alliances.get(call.num("to")) : null;
            List<Player> receivers = new ArrayList<>();
            if (alliance != null) {
                alliance.position.keySet().forEach(id -> receivers.add(server.player(id)));
            } else if (type != 2 && server.byName(to) != null) {
                receivers.add(server.byName(to));
            }
            if (subject.isEmpty() || receivers.isEmpty()) {
                call.refuse(subject.isEmpty() ? 400 : 404, "Mail", subject.isEmpty() ? "Enter a subject."
                        : type == 2 ? "There is no such alliance." : "There is no player named " + to + ".");
                return;
            }
            for (Player player : receivers) {
                mail(player, me.name, subject, call.p.getOrDefault("body", ""), type == 2 ? 2 : 1, call.num("urgent"));
            }
            call.ok(obj("result", "ok"));
        } else if (call.part[1].equals("mark_all_as_read")) {
            boolean system = "system".equals(call.p.get("msg_type"));
            box(me).stream().filter(mail -> (int) mail.get("msg_type") >= 3 == system).forEach(mail -> mail.put("is_read", true));
            call.ok(obj("result", "ok"));
        } else {
            Map<String, Object> mail = box(me).stream().filter(m -> (long) m.get("id") == call.id(1)).findFirst().orElse(null);
            if (mail == null) {
                call.refuse(404, "Mail", "There is no such mail.");
                return;
            }
            if (call.method.equals("DELETE")) {
                box(me).remove(mail);
            } else {
                mail.put("is_read", true);
            }
            call.ok(obj("result", "ok"));
        }
    }

    private void mail(Player to, String from, String subject, String body, int type, long urgent) {
        box(to).add(0, obj("id", server.nextId(), "subject", subject, "body", body, "from", from, "to", to.name,
                "msg_type", type, "is_read", false, "created_at", System.currentTimeMillis() / 1000, "urgent", urgent));
    }

    private List<Map<String, Object>> box(Player player) {
        return mails.computeIfAbsent(player.id, id -> new ArrayList<>());
    }

    /** Friends, friend requests (ask, approve, reject), player search and the invited players. */
    private void friends(Call call, Player me) throws IOException {
        List<Object> list = new ArrayList<>();
        Player other = server.player(call.part.length == 2 ? call.id(1) : call.num("user_id"));
        if (call.part[0].equals("invitations")) {
            for (long id : set(invited, me.id)) {
                Player player = server.player(id);
                list.add(obj("id", id, "name", player.name, "username", player.name, "desc", "Castle level "
                        + player.major().levels[0], "step", player.major().levels[0], "finished", false, "invitation_ids", id));
            }
            call.ok(obj("invitations", list));
        } else if (call.path.equals("friend_applications/search")) {
            String name = call.p.getOrDefault("search_name", "").trim().toLowerCase();
            for (Player player : ranked()) {
                if (player.name.toLowerCase().contains(name)) {
                    list.add(entry(player));
                }
            }
            call.ok(obj("users", list));
        } else if (call.method.equals("GET")) {
            boolean asked = call.part[0].equals("friend_applications");
            for (long id : set(asked ? asking : friends, me.id)) {
                list.add(entry(server.player(id)));
            }
            call.ok(obj(asked ? "friend_applications" : "friends", list));
        } else if (other == null || other == me) {
            call.refuse(404, "Friends", "There is no such player.");
        } else if (call.part[0].equals("friendships")) {
            set(friends, me.id).remove(other.id);
            set(friends, other.id).remove(me.id);
            call.ok(obj());
        } else if (call.part.length == 1) {
            if (!set(friends, me.id).contains(other.id)) {
                set(asking, other.id).add(me.id);
            }
            call.ok(obj());
        } else if (!set(asking, me.id).remove(other.id)) {
            call.refuse(404, "Friends", other.name + " has not asked to be your friend.");
        } else {
            if ("approve".equals(call.p.get("do"))) {
                set(friends, me.id).add(other.id);
                set(friends, other.id).add(me.id);
                set(asking, other.id).remove(me.id);
            }
            call.ok(obj());
        }
    }

    /** ranks.json: players by score, or alliances by score; a "my_" list is the page that holds the player. */
    private void ranks(Call call, Player me) throws IOException {
        String what = call.p.getOrDefault("do", "top_users");
        List<Map<String, Object>> list = new ArrayList<>();
        if (what.contains("alliance")) {
            rankedAlliances().forEach(alliance -> list.add(info(alliance, me)));
        } else {
            ranked().forEach(player -> list.add(entry(player)));
        }
        int mine = ranked().indexOf(me) + 1;
        Alliance own = alliances.get(me.allianceId);
        int ownRank = own == null ? 0 : rankedAlliances().indexOf(own) + 1;
        long page = what.equals("my_alliance") ? (ownRank - 1) / PAGE + 1 : what.startsWith("my") ? (mine - 1) / PAGE + 1 : call.num("page");
        List<Map<String, Object>> shown = what.equals("my_alliance") && own == null ? List.of() : page(list, page);
        call.ok(obj("rank", shown, "battle_rank", shown, "my_rank", mine, "my_battle_rank", mine, "my_alliance_rank", ownRank));
    }

    /** Alliances, their members and applications (the paths alliances, alliance_memberships, alliance_applications). */
    private void alliance(Call call, Player me) throws IOException {
        Alliance own = alliances.get(me.allianceId), alliance = alliances.get(call.part[0].equals("alliances") ? call.id(1) : call.num("alliance_id"));
        String what = call.p.getOrDefault("do", "");
        int rank = own == null ? -1 : own.position.get(me.id);
        Player other = call.part[0].equals("alliances") ? null : server.player(call.id(1));
        List<Object> list = new ArrayList<>();
        if (call.path.equals("alliances") && call.method.equals("GET")) {
            String key = call.p.getOrDefault("keyword", "").trim().toLowerCase();
            if (what.equals("my_alliance") || what.isEmpty()) {
                call.ok(detail(me));
                return;
            }
            for (Alliance each : rankedAlliances()) {
                if (each.name.toLowerCase().contains(key)) {
                    list.add(info(each, me));
                }
            }
            call.ok(obj("alliances", what.equals("search") ? list : page(list, call.num("page"))));
        } else if (call.path.equals("alliances")) {
            String name = call.p.getOrDefault("name", "").trim();
            if (name.isEmpty() || own != null || alliances.values().stream().anyMatch(each -> each.name.equalsIgnoreCase(name))) {
                call.refuse(400, "Alliance", name.isEmpty() ? "Enter a name for the alliance." : own != null
                        ? "You are in an alliance already." : "The name " + name + " is taken.");
            } else if (!me.major().take(Map.of("gold", CREATE))) {
                call.refuse(400, "Alliance", "Founding an alliance takes " + CREATE + " gold.");
            } else {
                Alliance made = new Alliance();
                made.id = server.nextId();
                made.name = name;
                made.description = call.p.getOrDefault("description", "");
                alliances.put(made.id, made);
                join(made, me, 2, me.name + " founded " + name + ".");
                call.ok(obj("alliance_info", detail(me)));
            }
        } else if (call.part[0].equals("alliances") && call.method.equals("GET")) {
            if (alliance == null) {
                call.refuse(404, "Alliance", "There is no such alliance.");
                return;
            }
            call.ok(what.equals("event_info") ? obj("alliance_events", page(alliance.events, call.num("page"))) : obj("alliance", info(alliance, me)));
        } else if (call.path.equals("alliance_memberships") || call.path.equals("alliance_applications") && call.method.equals("GET")) {
            List<Long> ids = new ArrayList<>(alliance == null ? List.of() : alliance.position.keySet());
            if (call.path.equals("alliance_applications")) {
                ids.clear();
                applied.forEach((id, to) -> ids.add(alliance != null && to == alliance.id ? id : 0L));
                ids.removeIf(id -> id == 0);
            } else {
                ids.sort(Comparator.comparingLong(id -> what.equals("order_by_donate") ? -alliance.donated.getOrDefault(id, 0L)
                        : -alliance.position.get(id) * 1000000L - server.player(id).major().levels[0]));
            }
            for (long id : ids) {
                Map<String, Object> entry = entry(server.player(id));
                entry.put("position", alliance.position.getOrDefault(id, 0));
                entry.put("membership_id", id);
                entry.put("donate_score", alliance.donated.getOrDefault(id, 0L));
                list.add(entry);
            }
            call.ok(obj(call.path.equals("alliance_memberships") ? "members" : "applications", list));
        } else if (call.path.equals("alliance_applications")) {
            if (own != null || alliance == null || alliance.position.size() >= members(alliance.level)) {
                call.refuse(400, "Alliance", own != null ? "You are in an alliance already." : alliance == null
                        ? "There is no such alliance." : alliance.name + " is full.");
            } else {
                applied.put(me.id, alliance.id);
                call.ok(detail(me));
            }
        } else if (call.part[0].equals("alliance_applications") && what.equals("cancel")) {
            applied.remove(me.id);
            call.ok(detail(me));
        } else if (own == null || call.part[0].equals("alliances") && call.id(1) != own.id
                || other != null && !what.equals("donate") && (other == me ? !call.method.equals("DELETE") : own.position.getOrDefault(other.id, 0) >= rank)) {
            call.refuse(403, "Alliance", "Only a chief or minister of the alliance may do that.");
        } else if (call.part[0].equals("alliance_applications")) {
            if (other == null || applied.get(other.id) == null || applied.get(other.id) != own.id) {
                call.refuse(404, "Alliance", "There is no such application.");
                return;
            }
            applied.remove(other.id);
            boolean approve = what.equals("approve") && own.position.size() < members(own.level) && other.allianceId == 0;
            if (approve) {
                join(own, other, 0, other.name + " joined.");
            }
            systemMail(other, own.name, approve ? "You are now a member of " + own.name + "." : own.name + " did not take you in.");
            call.ok(obj("alliance_info", info(own, me)));
        } else if (call.part[0].equals("alliance_memberships") && what.equals("donate")) {
            long gold = Math.max(0, call.num("gold")), gems = Math.max(0, call.num("gems"));
            if (gems > me.gems || !me.major().take(Map.of("gold", gold))) {
                call.refuse(400, "Donate", "You do not have that much.");
                return;
            }
            me.gems -= gems;
            own.gold += gold;
            own.gems += gems;
            own.donated.merge(me.id, gold + gems, Long::sum);
            event(own, me.name + " gave " + gold + " gold and " + gems + " gems.");
            call.ok(obj("resources", server.city(me.major()).get("resources"), "alliance", info(own, me)));
        } else if (call.part[0].equals("alliance_memberships") && other == me) {
            if (rank == 2) {
                call.refuse(400, "Alliance", "A chief hands the lead over or dissolves the alliance.");
                return;
            }
            leave(own, me, me.name + " left.");
            call.ok(left(me));
        } else if (call.part[0].equals("alliance_memberships")) {
            if (other == null || !own.position.containsKey(other.id)) {
                call.refuse(404, "Alliance", "There is no such member.");
            } else if (call.method.equals("DELETE")) {
                leave(own, other, me.name + " sent " + other.name + " away.");
                systemMail(other, own.name, me.name + " sent you away from " + own.name + ".");
                call.ok(obj());
            } else {
                own.position.put(other.id, call.num("level") > 0 ? 1 : 0);
                event(own, me.name + (call.num("level") > 0 ? " made " + other.name + " a minister." : " made " + other.name + " a member."));
                call.ok(obj());
            }
        } else if (rank != 2 && !(rank == 1 && what.equals("update"))) {
            call.refuse(403, "Alliance", "Only the chief may do that.");
        } else if (call.method.equals("DELETE")) {
            for (long id : new ArrayList<>(own.position.keySet())) {
                leave(own, server.player(id), "");
                systemMail(server.player(id), own.name, me.name + " dissolved " + own.name + ".");
            }
            applied.values().removeIf(id -> id == own.id);
            alliances.remove(own.id);
            call.ok(left(me));
        } else if (what.equals("update")) {
            String text = call.p.getOrDefault(call.p.containsKey("activity") ? "activity" : "description", "").trim();
            if (text.isEmpty()) {
                call.refuse(400, "Alliance", "Enter a text.");
                return;
            }
            if (call.p.containsKey("activity")) {
                own.activity = text;
            } else {
                own.description = text;
            }
            event(own, me.name + " wrote the " + (call.p.containsKey("activity") ? "bulletin." : "declaration."));
            call.ok(obj("alliance_info", info(own, me)));
        } else if (what.equals("allocate_gold")) {
            Player to = server.player(call.num("user_id"));
            long gold = call.num("gold");
            if (to == null || !own.position.containsKey(to.id) || gold <= 0 || gold > own.gold) {
                call.refuse(400, "Alliance gold", "The alliance has " + own.gold + " gold to give to its members.");
                return;
            }
            own.gold -= gold;
            to.major().stock.merge("gold", gold, Long::sum);
            event(own, me.name + " gave " + to.name + " " + gold + " gold.");
            systemMail(to, own.name, me.name + " gave you " + gold + " gold of " + own.name + ".");
            call.ok(obj("alliance_info", info(own, me)));
        } else if (what.equals("level_up")) {
            if (own.gold < UPGRADE * own.level) {
                call.refuse(400, "Level up", "The alliance needs " + UPGRADE * own.level + " gold of its own.");
                return;
            }
            own.gold -= UPGRADE * own.level++;
            event(own, me.name + " raised " + own.name + " to level " + own.level + ".");
            Map<String, Object> info = info(own, me);
            info.put("upgrade_consume", obj("gold", UPGRADE * own.level));
            call.ok(obj("alliance_info", info));
        } else if (what.equals("demise")) {
            Player chief = server.player(call.num("new_president_membership_id"));
            if (chief == null || chief == me || !own.position.containsKey(chief.id)) {
                call.refuse(404, "Alliance", "There is no such member.");
                return;
            }
            own.position.put(chief.id, 2);
            own.position.put(me.id, 1);
            event(own, me.name + " handed the lead to " + chief.name + ".");
            call.ok(obj("alliance", info(own, me)));
        } else {
            call.refuse(404, "Alliance", "The stand-in server does not answer " + call.method + " " + call.path + ".");
        }
    }

    /** The player becomes a member at the position, and the alliance's log says so. */
    private void join(Alliance alliance, Player player, int position, String event) {
        alliance.position.put(player.id, position);
        player.allianceId = alliance.id;
        applied.remove(player.id);
        event(alliance, event);
    }

    private void leave(Alliance alliance, Player player, String event) {
        alliance.position.remove(player.id);
        player.allianceId = 0;
        event(alliance, event);
    }

    private void event(Alliance alliance, String content) {
        alliance.events.add(0, obj("id", server.nextId(), "content", content, "created_at", System.currentTimeMillis() / 1000));
    }

    /** The reply to leaving an alliance: the detail and the city's alliance fields. */
    private Map<String, Object> left(Player player) {
        Map<String, Object> json = detail(player);
        json.put("city", obj("alliance_id", 0, "alliance_name", ""));
        return json;
    }

    private static int members(int level) {
        return 5 + 5 * level;
    }

    /** The player's alliance as the embassy reads it (AllianceDetail): state 0 none, 1 applied, 2 member. */
    private Map<String, Object> detail(Player player) {
        Alliance alliance = alliances.get(player.allianceId != 0 ? player.allianceId : applied.getOrDefault(player.id, 0L));
        return obj("state", player.allianceId != 0 ? 2 : alliance != null ? 1 : 0, "create_consume", obj("gold", CREATE),
                "upgrade_consume", obj("gold", alliance == null ? 0 : UPGRADE * alliance.level), "alliance_treaty", List.of(),
                "alliance", alliance == null ? obj("id", 0, "name", "", "level", 0, "membership_level", 0) : info(alliance, player));
    }

    /** An alliance as AllianceInfo (and a rank row) reads it, seen by the player. */
    private Map<String, Object> info(Alliance alliance, Player viewer) {
        Player chief = server.player(alliance.position.entrySet().stream().filter(e -> e.getValue() == 2).findFirst().get().getKey());
        return obj("id", alliance.id, "name", alliance.name, "username", alliance.name, "level", alliance.level,
                "rank", rankedAlliances().indexOf(alliance) + 1, "membership_id", viewer.id,
                "membership_level", alliance.position.getOrDefault(viewer.id, 0), "alliance_application_id", viewer.id,
                "member_count", alliance.position.size(), "max_member_count", members(alliance.level),
                "next_level_max_member_count", members(alliance.level + 1), "score", score(alliance), "gold", alliance.gold,
                "gems", alliance.gems, "quit_cost", 0, "creator_id", chief.id, "creator_name", chief.name,
                "description", alliance.description, "activity", alliance.activity);
    }

    /** A player as the lists read one (friends, requests, search, ranks, members, profile). */
    private Map<String, Object> entry(Player player) {
        City city = player.major();
        Alliance alliance = alliances.get(player.allianceId);
        int rank = ranked().indexOf(player) + 1;
        return obj("id", player.id, "user_id", player.id, "name", player.name, "username", player.name,
                "alliance_name", alliance == null ? "" : alliance.name, "score", score(player), "rank", rank,
                "battle_score", 0, "battle_rank", rank, "level", city.levels[0], "title", "",
                "total_cities", player.cities.size(), "cities_count", player.cities.size(), "capital_id", city.id,
                "capital_x", city.x, "capital_y", city.y, "on_line", false);
    }

    private static long score(Player player) {
        long score = 0;
        for (City city : player.cities) {
            for (int level : city.levels) {
                score += level;
            }
        }
        return score;
    }

    private List<Player> ranked() {
        List<Player> list = new ArrayList<>();
        server.players().forEach(list::add);
        list.sort(Comparator.comparingLong(player -> -score(player)));
        return list;
    }

    private long score(Alliance alliance) {
        return alliance.position.keySet().stream().mapToLong(id -> score(server.player(id))).sum();
    }

    private List<Alliance> rankedAlliances() {
        List<Alliance> list = new ArrayList<>(alliances.values());
        list.sort(Comparator.comparingLong(alliance -> -score(alliance)));
        return list;
    }

    private static <T> List<T> page(List<T> list, long page) {
        int from = (int) Math.min(list.size(), Math.max(0, page - 1) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    private static Set<Long> set(Map<Long, Set<Long>> map, long id) {
        return map.computeIfAbsent(id, key -> new LinkedHashSet<>());
    }
}
