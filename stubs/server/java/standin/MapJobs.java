// Stand-in for the game server: the requests of the map jobs (notes/jobs.md), answered from the state in memory.
package standin;

import java.io.IOException;

/** The map jobs' requests. */
final class MapJobs implements Jobs {

    private final GameServer server;

    MapJobs(GameServer server) {
        this.server = server;
    }

    @Override
    public boolean answer(Call call) throws IOException {
        return false;
    }
}
