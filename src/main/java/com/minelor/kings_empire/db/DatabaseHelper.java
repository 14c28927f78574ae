/*
 * Provides one process-wide SQLiteOpenHelper for a database file seeded from a bundled raw
 * resource. The first getInstance call copies that resource into the app's database directory,
 * then builds the helper on the same file name, so SQLiteOpenHelper opens the already-filled file.
 * AppUtils.currentActivity must be set before that first call.
 */
package com.minelor.kings_empire.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Set once by getInstance while it holds the class lock; never cleared in this class.
     */
    private static DatabaseHelper instance = null;

    private DatabaseHelper(Context context) {
        super(context, "ke_db.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The database ships in the raw resources; it is copied out only when no copy exists yet.
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            try {

                File destPath = AppUtils.currentActivity.getDatabasePath("ke_db.sqlite").getParentFile();
                if (!destPath.exists()) {

                    destPath.mkdir();
                }
                String desFilePath = AppUtils.currentActivity.getDatabasePath("ke_db.sqlite").getPath();
                File desFile = new File(desFilePath);
                if (!desFile.exists()) {
                    int buffer_size = 8192;
                    InputStream input = AppUtils.currentActivity.getResources().openRawResource(R.raw.ke_db);
                    // Copying into a .tmp sibling and renaming afterwards means a copy cut short
                    // never leaves a partial ke_db.sqlite that the exists() check above would
                    // accept on the next launch.
                    File tmpFile = AppUtils.currentActivity.getDatabasePath("ke_db.sqlite.tmp");
                    FileOutputStream output = new FileOutputStream(tmpFile);
                    byte[] buffer = new byte[buffer_size];
                    int length;
                    while ((length = input.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    // Forces the bytes to disk before the rename, so the renamed file holds the
                    // full contents.
                    output.getFD().sync();
                    output.close();
                    input.close();
                    if (!tmpFile.renameTo(desFile)) {
                        throw new IOException("Unable to move database copy into place");
                    }
                }
            } catch (Exception e) {
                // Removes any partial temp file so the next attempt starts the copy fresh;
                // instance stays null, so a later call retries the whole copy.
                AppUtils.currentActivity.getDatabasePath("ke_db.sqlite.tmp").delete();
                throw new RuntimeException(e);
            }
            instance = new DatabaseHelper(AppUtils.currentActivity);
        }
        return instance;
    }
}
