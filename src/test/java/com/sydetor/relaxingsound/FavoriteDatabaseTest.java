/*
 * Checks FavoriteDatabase under Robolectric: favorites are saved, read back in save order with
 * their sound rows, renamed by id and deleted by id. A helper flattens getFavorites into one
 * string, so each assertion compares the whole stored state at once. Both tests rely on the store
 * starting empty.
 */
package com.sydetor.relaxingsound;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import com.sydetor.relaxingsound.database.FavoriteDatabase;
import com.sydetor.relaxingsound.model.Favorite;
import com.sydetor.relaxingsound.model.SoundConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Favorites saved with their sounds, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDatabaseTest {

    private final FavoriteDatabase db = new FavoriteDatabase(RuntimeEnvironment.getApplication());
    /**
     * After the round trip each SoundConfig is compared as tab, sound, stream and volume, in that
     * order.
     */
    private final List<SoundConfig> rain = Arrays.asList(new SoundConfig(1, 2, 3, 40), new SoundConfig(5, 6, 7, 80));
    private final List<SoundConfig> fire = Arrays.asList(new SoundConfig(8, 0, 11, 25));

    /** getFavorites as "name[tab,index,stream,volume ...]" per favorite. */
    private String favorites() {
        StringBuilder out = new StringBuilder();
        for (Favorite f : db.getFavorites()) {
            out.append(f.getFavoriteName()).append('[');
            for (SoundConfig s : f.getSounds()) {
                out.append(s.getTabIndex()).append(',').append(s.getSoundIndex()).append(',')
                        .append(s.getStreamId()).append(',').append(s.getVolume()).append(' ');
            }
            out.append("] ");
        }
        return out.toString();
    }

    @Test
    public void savedFavoritesReadBackWithTheirSoundsAndRenameTouchesOnlyOne() {
        db.saveFavorite("Rain", rain);
        db.saveFavorite("Fire", fire);
        // An empty sound list still yields a favorite, which reads back with no sounds as Empty[].
        db.saveFavorite("Empty", new ArrayList<>());
        assertEquals("Rain[1,2,3,40 5,6,7,80 ] Fire[8,0,11,25 ] Empty[] ", favorites());

        // Index 1 is Fire, the second one saved; the rename must leave Rain and Empty as they
        // were.
        db.renameFavorite(db.getFavorites().get(1).getFavoriteId(), "Campfire");
        assertEquals("Rain[1,2,3,40 5,6,7,80 ] Campfire[8,0,11,25 ] Empty[] ", favorites());
    }

    @Test
    public void deleteRemovesTheFavoriteAndItsSoundRows() {
        db.saveFavorite("Fire", fire);
        db.saveFavorite("Rain", rain);
        assertEquals(2, db.getFavoriteCount());

        db.deleteFavorite(db.getFavorites().get(1).getFavoriteId());
        assertEquals(1, db.getFavoriteCount());
        // Counting the sounds table directly shows that Rain's two sound rows went with it,
        // leaving Fire's one.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "sounds"));
        assertEquals("Fire[8,0,11,25 ] ", favorites());

        // Rain, saved again after the delete, now reads back after Fire.
        db.saveFavorite("Rain", rain);
        assertEquals(2, db.getFavoriteCount());
        assertEquals("Fire[8,0,11,25 ] Rain[1,2,3,40 5,6,7,80 ] ", favorites());
    }
}
