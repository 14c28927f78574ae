// Stand-in for the game server: the requests of one area of jobs.
package standin;

import java.io.IOException;
import java.util.Map;

/** One area's requests (CityJobs, MapJobs, SocialJobs, ProgressJobs), registered in GameServer. */
interface Jobs {

    /** Answers the call and returns true when it is one of this area's requests. */
    boolean answer(Call call) throws IOException;

    /** Adds this area's part to a city as the client reads it (CityInfo.loadFromJson). */
    default void city(City city, Map<String, Object> json) {
    }
}
