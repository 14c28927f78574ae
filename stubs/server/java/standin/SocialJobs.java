// Stand-in for the game server: the requests of the social jobs (notes/jobs.md), answered from the state in memory.
package standin;

import java.io.IOException;

/** The social jobs' requests. */
final class SocialJobs implements Jobs {

    private final GameServer server;

    SocialJobs(GameServer server) {
        this.server = server;
    }

    /** Puts a system mail (a report) into the player's system box. */
    void systemMail(Player to, String subject, String body) {
    }

    @Override
    public boolean answer(Call call) throws IOException {
        return false;
    }
}
