// Stand-in for the device: starts the game-server stand-in when it is on the class path, then runs the program under Robolectric.
package com.minelor.kings_empire.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main class. Unless ke.gateway is already set, it starts standin.GameServer
 * (stubs/server) in this JVM, when that class is on the class path, and points ke.gateway at it.
 * Then it runs DeviceSession, which Robolectric loads with the app's manifest and resources.
 */
public final class Device {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("ke.gateway") == null) {
            try {
                Class<?> server = Class.forName("standin.GameServer");
                Object started = server.getMethod("start", int.class).invoke(null, Integer.getInteger("ke.server.port", 0));
                System.setProperty("ke.gateway", (String) server.getMethod("getBaseUrl").invoke(started));
                System.out.println("server stand-in on " + System.getProperty("ke.gateway"));
            } catch (ClassNotFoundException e) {
                System.out.println("no server stand-in on the class path; ke.gateway is not set");
            }
        }
        Result result = JUnitCore.runClasses(DeviceSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
