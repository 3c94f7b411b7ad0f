/*
 * Persists named favorites, each a saved mix of sound settings, in an SQLite database with a
 * favorites table and a child sounds table keyed by favorite_id. saveFavorite inserts the parent
 * row, then one sounds row per SoundConfig under the generated id. getFavorites reads every
 * favorite and runs a separate query for each one to attach its sounds. Each public method opens
 * the database itself and closes it before returning, so callers hold no connection between calls.
 */
package com.sydetor.relaxingsound.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydetor.relaxingsound.model.Favorite;
import com.sydetor.relaxingsound.model.SoundConfig;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDatabase extends SQLiteOpenHelper{

    public FavoriteDatabase(Context context) {
        // Version 1. onCreate runs only when the database file does not exist yet, so schema
        // changes here need a higher version to reach existing installs.
        super(context, "mood_database", null, 1);
    }

    /**
     * Column names shared by the schema, the inserts and the cursor reads. Renaming one here
     * changes all of them but not tables already created.
     */
    private static String favoriteIdColumn = "favorite_id";
    private static String favoriteNameColumn = "favorite_name";
    private static String soundIdColumn = "id";
    private static String tabIndexColumn = "tab_index";
    private static String soundIndexColumn = "sound_index";
    private static String streamIdColumn = "stream_id";
    private static String volumeColumn = "volume";

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE "
                + "favorites" + "("
                + favoriteIdColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + favoriteNameColumn + " TEXT" + ")");

        // favorite_id links each sound row to its favorite. The id column autoincrements but
        // loadSounds never reads it back.
        db.execSQL("CREATE TABLE "
                + "sounds" + "("
                + soundIdColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + favoriteIdColumn + " INTEGER, "
                + tabIndexColumn + " INTEGER, "
                + soundIndexColumn + " INTEGER, "
                + streamIdColumn + " INTEGER,"
                + volumeColumn + " INTEGER, "
                + "FOREIGN KEY (" + favoriteIdColumn + ") REFERENCES "
                + "favorites" + "(" + favoriteIdColumn + ")"
                + ");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void saveFavorite(String favoriteName, List<SoundConfig> soundsList) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FavoriteDatabase.this.favoriteNameColumn, favoriteName);
        // insert returns the new row's generated favorite_id, which every sounds row below stores
        // to link back to this favorite.
        Long favId = db.insert("favorites", null, values);

        // An empty soundsList still saves the favorite, and getFavorites then returns it with an
        // empty sounds list.
        for (SoundConfig soundConfig : soundsList) {
            ContentValues soundValues = new ContentValues();
            soundValues.put(favoriteIdColumn, favId);
            soundValues.put(tabIndexColumn, soundConfig.getTabIndex());
            soundValues.put(soundIndexColumn, soundConfig.getSoundIndex());
            soundValues.put(streamIdColumn, soundConfig.getStreamId());
            soundValues.put(volumeColumn, soundConfig.getVolume());

            db.insert("sounds", null, soundValues);
        }

        db.close(); // Closing database connection
    }


    public void deleteFavorite(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the favorite row, then its sounds rows. The id is an int, so concatenating it
        // yields a clause such as favorite_id=7.
        db.delete("favorites", favoriteIdColumn + "=" + id, null);
        db.delete("sounds", favoriteIdColumn + "=" + id, null);

        db.close();
    }

    public void renameFavorite(int id, String newName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FavoriteDatabase.this.favoriteNameColumn, newName);

        db.update("favorites", values, favoriteIdColumn + "=" + id, null);
        db.close();
    }

    public List<Favorite> getFavorites() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM favorites", null);
        List<Favorite> favoriteList = new ArrayList<Favorite>();

        // moveToFirst is false on an empty table, which skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {

                Favorite favorite = new Favorite();
                favorite.setFavoriteId(cursor.getInt(cursor.getColumnIndex(favoriteIdColumn)));
                favorite.setFavoriteName(cursor.getString(cursor.getColumnIndex(favoriteNameColumn)));
                // Each favorite triggers its own sounds query, so N favorites cost N + 1 queries.
                favorite.setSounds(loadSounds(favorite.getFavoriteId()));
                favoriteList.add(favorite);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return favoriteList;

    }


    private List<SoundConfig> loadSounds(int favoriteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM sounds WHERE " + favoriteIdColumn + "=" + favoriteId, null);
        List<SoundConfig> soundConfigs = new ArrayList<SoundConfig>();

        if (cursor.moveToFirst()) {
            do {
                SoundConfig sound = new SoundConfig();
                sound.setSoundIndex(cursor.getInt(cursor.getColumnIndex(soundIndexColumn)));
                sound.setStreamId(cursor.getInt(cursor.getColumnIndex(streamIdColumn)));
                sound.setTabIndex(cursor.getInt(cursor.getColumnIndex(tabIndexColumn)));
                // Volume is stored and read back as an integer, the same type that SoundConfig
                // holds.
                sound.setVolume(cursor.getInt(cursor.getColumnIndex(volumeColumn)));
                soundConfigs.add(sound);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return soundConfigs;
    }

    public int getFavoriteCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT  * FROM favorites";
        Cursor cursor = db.rawQuery(countQuery, null);
        // Counts by selecting every favorites row and taking the cursor's row count, so 3 saved
        // favorites return 3.
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

}
