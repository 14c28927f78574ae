// Stand-in for the game server: a city and its running events, in memory.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A city of a player: place, stock, building levels, soldiers and running events. */
final class City {
    long id;
    Player owner;
    String name;
    int country, x, y;
    /** Resource name (gold, wood, stone, iron, food) -> count. */
    final Map<String, Long> stock = new LinkedHashMap<>();
    /** Building type (0..15) -> level. */
    final int[] levels = new int[16];
    /** Soldier type -> count in the city, and wounded. */
    final Map<Integer, Long> soldiers = new LinkedHashMap<>(), wounded = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();

    /**
     * Timed work: shown in the city's "events" under its category (building, skill, train, army_event,
     * tower, revive...) as its json with "id" and the seconds left as "duration"; done runs once its end
     * has passed when the state is next read (GameServer.settle), undo on a cancel.
     */
    static final class Event {
        long id, end;
        String category;
        final Map<String, Object> json = new LinkedHashMap<>();
        Runnable done = () -> { }, undo = () -> { };

        long secondsLeft() {
            return Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
        }
    }

    /** Adds an event of the category that ends after the seconds, and returns it (with a new id). */
    Event start(String category, long seconds, long id) {
        Event event = new Event();
        event.id = id;
        event.category = category;
        event.end = System.currentTimeMillis() + seconds * 1000;
        events.add(event);
        return event;
    }

    Event event(long id) {
        for (Event event : events) {
            if (event.id == id) {
                return event;
            }
        }
        return null;
    }

    /** Ends the events whose time has passed, running their done. */
    void settle() {
        long now = System.currentTimeMillis();
        for (Event event : new ArrayList<>(events)) {
            if (event.end <= now && events.remove(event)) {
                event.done.run();
            }
        }
    }

    /** Takes the amounts (resource -> count) when the stock holds them all; false, and takes nothing, otherwise. */
    boolean take(Map<String, Long> cost) {
        for (Map.Entry<String, Long> entry : cost.entrySet()) {
            if (stock.getOrDefault(entry.getKey(), 0L) < entry.getValue()) {
                return false;
            }
        }
        cost.forEach((resource, count) -> stock.merge(resource, -count, Long::sum));
        return true;
    }
}
