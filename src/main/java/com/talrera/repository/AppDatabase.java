/*
 * Opens the app's local SQLite database as one instance per process and creates its only table,
 * play_guide, which keeps a play_show flag for each user and play type. The single PlayGuideDao is
 * built on this helper.
 */
package com.talrera.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database (app.db).
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String NAME = "app.db";
    private static final int VERSION = 1;
    private static volatile AppDatabase instance;
    private final PlayGuideDao playGuideDao = new PlayGuideDao(this);

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Double-checked locking on a volatile field. Using the application context keeps
                // the singleton from holding an activity.
                if (instance == null) instance = new AppDatabase(context.getApplicationContext());
            }
        }
        return instance;
    }

    private AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public PlayGuideDao playGuideDao() {
        return playGuideDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per user and play type, and play_show starts at
        // 0.
        db.execSQL("CREATE TABLE play_guide (user_id TEXT NOT NULL, play_type_id INTEGER NOT NULL, "
                + "play_show INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (user_id, play_type_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
