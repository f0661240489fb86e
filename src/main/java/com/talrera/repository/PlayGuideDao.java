/*
 * Stores and reads a per-user, per-play-type guide flag in the play_guide table of the app
 * database and maps rows to PlayGuide objects. A read returns the first matching row. insert
 * writes a whole row, while update changes only play_show; both are keyed by user id and play
 * type.
 */
package com.talrera.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Rows of play_guide: one per (user, play type).
 */
public class PlayGuideDao {
    private final AppDatabase db;

    PlayGuideDao(AppDatabase db) {
        this.db = db;
    }

    /** The user's row for the play type, or null. */
    public PlayGuide getUserPlayRoom(String userId, int playTypeId) {
        SQLiteDatabase d = db.getReadableDatabase();
        // Both parameters are bound as text, so a null userId becomes the string "null", which is
        // also how insert and update store it.
        try (Cursor c = d.rawQuery("SELECT user_id, play_type_id, play_show FROM play_guide WHERE user_id = ? AND play_type_id = ?",
                new String[]{String.valueOf(userId), String.valueOf(playTypeId)})) {
            if (!c.moveToFirst()) return null;
            PlayGuide g = new PlayGuide();
            g.userId = c.getString(0);
            g.playTypeId = c.getInt(1);
            g.playShow = c.getInt(2);
            return g;
        }
    }

    public void insert(PlayGuide guide) {
        // With CONFLICT_REPLACE, an existing row that clashes on a unique or primary key
        // constraint is deleted and this one is written instead.
        db.getWritableDatabase().insertWithOnConflict("play_guide", null, values(guide), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(PlayGuide guide) {
        ContentValues v = new ContentValues();
        v.put("play_show", guide.playShow);
        // Only play_show is changed. When no row matches, nothing is written and no row is
        // created.
        db.getWritableDatabase().update("play_guide", v, "user_id = ? AND play_type_id = ?",
                new String[]{String.valueOf(guide.userId), String.valueOf(guide.playTypeId)});
    }

    private static ContentValues values(PlayGuide guide) {
        ContentValues v = new ContentValues();
        v.put("user_id", String.valueOf(guide.userId));
        v.put("play_type_id", guide.playTypeId);
        v.put("play_show", guide.playShow);
        return v;
    }
}
