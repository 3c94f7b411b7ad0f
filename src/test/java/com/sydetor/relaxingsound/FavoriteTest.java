/*
 * Drives the home screen end to end to save, play, rename and delete favorites. It checks both the
 * toasts and dialogs the user sees and the rows that a second FavoriteDatabase reads. Sounds are
 * started by tapping grid cells through AppHost, and the favorites list is reached through the
 * first drawer menu row. Each step that posts work runs the main looper before asserting, and a
 * dialog is picked up as the latest one shown.
 */
package com.sydetor.relaxingsound;

import static com.sydetor.relaxingsound.AppHost.marked;
import static com.sydetor.relaxingsound.AppHost.mediaPlayers;
import static com.sydetor.relaxingsound.AppHost.player;
import static com.sydetor.relaxingsound.AppHost.state;
import static com.sydetor.relaxingsound.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.sydetor.relaxingsound.common.AppState;
import com.sydetor.relaxingsound.database.FavoriteDatabase;
import com.sydetor.relaxingsound.model.Favorite;
import com.sydetor.relaxingsound.model.SoundConfig;
import com.sydetor.relaxingsound.view.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 7 to 9: save a favorite, play it, rename and delete it. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    HomeActivity home;
    FavoriteDatabase store;

    @Before
    public void launch() {
        home = AppHost.launch();
        // A separate FavoriteDatabase, built from the same activity context, reads what the app
        // wrote and seeds favorites for the app to list.
        store = new FavoriteDatabase(home);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Dialog openFavorites() {
        ListView menu = home.findViewById(R.id.menulistview);
        // Row 0 of the menu opens the favorites; a real row view is passed so the click handler
        // gets a view, and the dialog is read after the looper has run.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        AppHost.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(ListView list, int row, boolean longPress) {
        if (longPress) {
            // The long-click listener is called directly with a null view, so only the row, passed
            // as both position and id, reaches it.
            list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        } else {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        AppHost.idle();
    }

    private static void confirmName(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText(name);
        dialog.findViewById(R.id.confirmbutton).performClick();
        AppHost.idle();
    }

    private int id(int page, int index) {
        // The player id that the app stores for a cell, read from the pack's player index array.
        return AppState.pendingSounds.get(page).getPlayerIndices()[index];
    }

    @Test
    public void savesThePlayingSoundsUnderAName() {
        home.findViewById(R.id.btnfavorite).performClick();
        // Saving with nothing playing only shows the nosound toast.
        assertEquals(home.getString(R.string.nosound), toast());

        tap(0, 0);
        tap(1, 2);
        SeekBar volume = AppHost.cell(1, 2).findViewById(R.id.volumeSeekBar);
        // The seek-bar listener is called as if the user had dragged to 30, which updates the
        // stored progress and the player's volume without moving the view.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 30, true);
        home.findViewById(R.id.btnfavorite).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast, and the dialog stays open for another try.
        confirmName(dialog, "");
        assertEquals(home.getString(R.string.favoriteNameEmpty), toast());
        assertTrue(dialog.isShowing());
        confirmName(dialog, "Evening");
        assertFalse(dialog.isShowing());
        assertEquals(home.getString(R.string.favoriteadded), toast());

        List<Favorite> saved = store.getFavorites();
        assertEquals(1, saved.size());
        assertEquals("Evening", saved.get(0).getFavoriteName());
        List<SoundConfig> sounds = saved.get(0).getSounds();
        assertEquals(2, sounds.size());
        // Each saved row holds tab, index within the pack, player id and volume; the first sound,
        // whose volume was never touched, is saved at 50, and the second at the 30 set above.
        assertEquals(Arrays.asList(0, 0, id(0, 0), 50), Arrays.asList(sounds.get(0).getTabIndex(),
                sounds.get(0).getSoundIndex(), sounds.get(0).getStreamId(), sounds.get(0).getVolume()));
        assertEquals(Arrays.asList(1, 2, id(1, 2), 30), Arrays.asList(sounds.get(1).getTabIndex(),
                sounds.get(1).getSoundIndex(), sounds.get(1).getStreamId(), sounds.get(1).getVolume()));
    }

    @Test
    public void playingAFavoriteStopsWhatPlaysAndPlaysItsSounds() {
        openFavorites();
        assertEquals(home.getString(R.string.nofavorite), toast());

        // Storm is written straight into the store after the empty-list toast, so the next opening
        // lists it.
        store.saveFavorite("Storm", Arrays.asList(new SoundConfig(2, 1, id(2, 1), 40), new SoundConfig(6, 0, id(6, 0), 80)));
        tap(0, 0);
        ListView list = openFavorites().findViewById(R.id.favoriteListView);
        click(list, 0, false);

        // Playing Storm stops the sound started by the tap, whose player then reports state 3, and
        // starts both Storm sounds, whose players report state 1.
        assertEquals(3, state(player(0, 0)));
        assertFalse(marked(0, 0));
        assertEquals(1, state(player(2, 1)));
        assertEquals(1, state(player(6, 0)));
        assertTrue(marked(2, 1));
        assertTrue(marked(6, 0));
        // The stored volumes 40 and 80 reach the first MediaPlayer of each sound as 0.4 and 0.8,
        // so a volume v plays at v/100.
        assertEquals(0.4f, shadowOf(mediaPlayers(player(2, 1))[0]).getLeftVolume(), 0.001f);
        assertEquals(0.8f, shadowOf(mediaPlayers(player(6, 0))[0]).getLeftVolume(), 0.001f);
    }

    @Test
    public void renameAndDeleteThroughTheFavoriteSettings() {
        store.saveFavorite("Rainy", Arrays.asList(new SoundConfig(0, 0, id(0, 0), 50)));
        store.saveFavorite("Calm", Arrays.asList(new SoundConfig(8, 1, id(8, 1), 50)));
        ListView list = openFavorites().findViewById(R.id.favoriteListView);

        // A long click on row 0 opens the settings dialog; its row 0 opens the name editor, filled
        // in with the current name.
        click(list, 0, true);
        Dialog settings = ShadowDialog.getLatestDialog();
        click(settings.findViewById(R.id.favoriteSettingsListView), 0, false);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Rainy", ((EditText) edit.findViewById(R.id.nameEditText)).getText().toString());
        confirmName(edit, "Drizzle");
        assertEquals(home.getString(R.string.favoriteedited), toast());
        assertEquals("Drizzle", store.getFavorites().get(0).getFavoriteName());
        // The list that is still open shows the new name too, not just the store.
        assertEquals("Drizzle", ((Favorite) list.getAdapter().getItem(0)).getFavoriteName());

        click(list, 1, true);
        settings = ShadowDialog.getLatestDialog();
        click(settings.findViewById(R.id.favoriteSettingsListView), 1, false);
        // Cancelling the delete confirmation keeps both favorites; the settings list is still
        // there for the second, confirmed try.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelbutton).performClick();
        assertEquals(2, store.getFavoriteCount());
        click(settings.findViewById(R.id.favoriteSettingsListView), 1, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmbutton).performClick();
        AppHost.idle();
        assertEquals(1, store.getFavoriteCount());
        // After the deletion only Drizzle is left, in row 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Drizzle", ((Favorite) list.getAdapter().getItem(0)).getFavoriteName());
    }
}
