// Stand-in for the game server: the requests of the progress jobs (notes/jobs.md), answered from the state in memory.
package standin;

import java.io.IOException;

/** The progress jobs' requests. */
final class ProgressJobs implements Jobs {

    private final GameServer server;

    ProgressJobs(GameServer server) {
        this.server = server;
    }

    @Override
    public boolean answer(Call call) throws IOException {
        return false;
    }
}
