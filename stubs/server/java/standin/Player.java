// Stand-in for the game server: a player's account and what it owns, in memory.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A player: account, gems, items and cities (the first is the major city). */
final class Player {
    long id;
    String name, password, salt;
    boolean guest;
    long gems = 100;
    /** The alliance the player is in (0: none). */
    long allianceId;
    /** Item key -> count. */
    final Map<String, Long> items = new LinkedHashMap<>();
    final List<City> cities = new ArrayList<>();

    City major() {
        return cities.get(0);
    }
}
