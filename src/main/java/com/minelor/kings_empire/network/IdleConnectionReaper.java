/*
 * Keeps a connection manager's pool pruned on a background thread that belongs to the
 * NetworkManager passed in. The thread repeats its sweep until the volatile shutdown flag reads
 * true, and it checks that flag between sweeps. An interrupt during the wait ends the thread after
 * the stack trace is printed.
 */
package com.minelor.kings_empire.network;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ClientConnectionManager;

final class IdleConnectionReaper extends Thread {

    public IdleConnectionReaper(NetworkManager networkmanager, ClientConnectionManager clientconnectionmanager)
    {
        super();
        this.owner = networkmanager;
        connectionManager = clientconnectionmanager;
    }

    // Every five seconds, closes expired connections and those idle for over thirty seconds
    public final void run()
    {
        try
        {
            while(!shutdown)
            {
                synchronized(this)
                {
                    // Calling wait requires holding this object's monitor, which is why the loop
                    // body is synchronized. A notify on this thread object ends the wait early and
                    // runs a sweep at once.
                    wait(5000L);
                    connectionManager.closeExpiredConnections();
                    connectionManager.closeIdleConnections(30L, TimeUnit.SECONDS);
                }
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Volatile, so a write from another thread is seen when the loop next checks the flag.
     */
    private volatile boolean shutdown;
    private final ClientConnectionManager connectionManager; // 对ClientConnectionManager的接口
    final NetworkManager owner;
}
