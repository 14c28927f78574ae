// Stand-in for the publisher library's event reporter (an ad-service log); events are only logged.
package com.rentevo.lib.manager;

import com.rentevo.lib.util.Utils;

public final class EventManager {

    private static final EventManager instance = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return instance;
    }

    public void sendEvent(int type, String value) {
        Utils.log("event " + type + ": " + value);
    }
}
