/*
 * Installs itself as the process's default uncaught exception handler; on a crash it shuts down
 * billing and the game database, prints the stack trace, then kills the process.
 */
package com.minelor.kings_empire.utils.system;

import android.app.Application;
import android.util.Log;

import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.google.BillingService;

public class KEApplication extends Application implements Thread.UncaughtExceptionHandler {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate so it applies to any thread without its own handler.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        BillingService.stopInstance();
        GameDatabase.getInstance();
        GameDatabase.release();
        GameDatabase.closeDatabaseHelper();
        com.c.a.a.a(this, Log.getStackTraceString(ex));
        ex.printStackTrace();
        android.os.Process.killProcess(android.os.Process.myPid());
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, ex);
        System.exit(10);
    }
}
