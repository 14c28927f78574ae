// Stand-in for the publisher library's download message router: the handler that gets a
// download's progress.
package com.rentevo.lib.download;

import android.os.Handler;

public final class MessageRouter {

    private static final MessageRouter instance = new MessageRouter();

    public Handler handler;

    private MessageRouter() {
    }

    public static MessageRouter getInstance() {
        return instance;
    }

    /** Sends what with arg1 to the handler, if there is one. */
    void send(int what, int arg1) {
        final Handler target = handler;
        if (target != null) {
            target.sendMessage(target.obtainMessage(what, arg1, 0));
        }
    }
}
