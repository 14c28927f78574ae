// Stand-in for the game server: the requests of the city jobs (notes/jobs.md), answered from the state in memory.
package standin;

import java.io.IOException;

/** The city jobs' requests. */
final class CityJobs implements Jobs {

    private final GameServer server;

    CityJobs(GameServer server) {
        this.server = server;
    }

    @Override
    public boolean answer(Call call) throws IOException {
        return false;
    }
}
