package com.sydetor.relaxingsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sydetor.relaxingsound.common.AppState;
import com.sydetor.relaxingsound.common.SoundPlayer;
import com.sydetor.relaxingsound.view.activities.HomeActivity;
import com.sydetor.relaxingsound.view.fragment.SoundsFragment;
import com.sydetor.relaxingsound.view.service.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part of a phone under Robolectric: media info for its MediaPlayer, PlayerService
 * created and its binder handed to bindService, the main looper run. The app's static state, which
 * outlives a test in Robolectric's shared class loader, starts empty as in a new process.
 */
public class AppHost {

    public static HomeActivity launch() {
        AppState.pendingSounds.clear();
        AppState.soundPlayers.clear();
        ((Map<?, ?>) field(PlayerService.class, "activeSounds", null)).clear();
        PlayerService.playing = false;
        PlayerService.paused = false;
        PlayerService.cancelSleepTimer();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        // The launcher's intent, as the manifest declares it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the image loader has put a drawable into the view, for up to 5 s. */
    public static Drawable awaitDrawable(ImageView view) {
        for (long end = System.currentTimeMillis() + 5000; view.getDrawable() == null && System.currentTimeMillis() < end; ) {
            idle();
            Thread.yield();
        }
        return view.getDrawable();
    }

    public static RecyclerView grid(int page) {
        SoundsFragment fragment = (SoundsFragment) HomeActivity.pagerAdapter.getItem(page);
        return fragment.getView().findViewById(R.id.soundsGridView);
    }

    public static View cell(int page, int index) {
        return grid(page).findViewHolderForAdapterPosition(index).itemView;
    }

    public static void tap(int page, int index) {
        cell(page, index).performClick();
        idle();
    }

    /** Whether the cell shows its sound as playing: its volume control is shown. */
    public static boolean marked(int page, int index) {
        return cell(page, index).findViewById(R.id.volumeSeekBar).getVisibility() == View.VISIBLE;
    }

    /** The player of the sound at this cell, by the id the app gives it. */
    public static SoundPlayer player(int page, int index) {
        return AppState.soundPlayers.get(AppState.pendingSounds.get(page).getPlayerIndices()[index]);
    }

    public static int state(SoundPlayer player) {
        return (Integer) field(SoundPlayer.class, "state", player);
    }

    public static MediaPlayer[] mediaPlayers(SoundPlayer player) {
        return (MediaPlayer[]) field(SoundPlayer.class, "players", player);
    }

    public static Object field(Class<?> type, String name, Object target) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
