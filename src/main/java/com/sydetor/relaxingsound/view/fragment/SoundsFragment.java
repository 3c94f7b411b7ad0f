/*
 * Shows one sound pack as a three-column grid of sound tiles, built from the SoundPack passed in
 * the arguments under TabObject. It builds one PlayerState per sound, keeps that list across view
 * re-creation, and exposes methods for resetting playback flags, copying the playing sounds into
 * HomeActivity.playingSounds and changing one sound's volume. Every change is followed by an
 * adapter refresh so the tiles match the list.
 */
package com.sydetor.relaxingsound.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.adapter.SoundAdapter;
import com.sydetor.relaxingsound.adapter.SpacingDecoration;
import com.sydetor.relaxingsound.model.PlayerState;
import com.sydetor.relaxingsound.model.SoundConfig;
import com.sydetor.relaxingsound.model.SoundPack;
import com.sydetor.relaxingsound.view.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SoundsFragment extends Fragment {
    Context context;
    SoundAdapter soundAdapter;
    RecyclerView soundsGrid;
    ImageView tabImage;
    ImageView tabImageOver;

    /**
     * Survives onDestroyView with the fragment instance, which is what lets onCreateView reuse the
     * states and adapter.
     */
    List<PlayerState> sounds;

    /**
     * Stays null if the arguments lack TabObject, and it is dereferenced right away below, so
     * callers must always supply a SoundPack.
     */
    public SoundPack tab = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.soundsfragment, container, false);
        context = getActivity();
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        if (bundle.getSerializable("TabObject") != null) {
            tab = (SoundPack) bundle.getSerializable("TabObject");
        }

        tabImage = view.findViewById(R.id.tabimage);

        // Load the tab images through the bundled image loader
        Glide.with(this).load(Integer.valueOf(tab.getIconId())).apply(
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .circleCrop()
        ).into(tabImage);

        tabImageOver = view.findViewById(R.id.tabimageover);
        // Both icons are loaded as drawable resource ids, skipping the disk and memory caches, and
        // cropped to circles.
        Glide.with(this).load(Integer.valueOf(tab.getIconOverId())).apply(
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .circleCrop()
        ).into(tabImageOver);

        soundsGrid = view.findViewById(R.id.soundsGridView);


        soundsGrid.setLayoutManager(new GridLayoutManager(context, 3));
        // A zero change duration makes notifyItemChanged redraw a tile at once instead of
        // cross-fading it.
        soundsGrid.getItemAnimator().setChangeDuration(0);
        soundsGrid.setHasFixedSize(false);

        // The decoration goes on the newly inflated grid, so each re-creation adds it only once to
        // its own view.
        addItemSpacing(soundsGrid);

        // The list is built only when absent or empty. A recreated view on the same fragment
        // instance keeps the existing PlayerState objects with their playing flags and volumes, and
        // hands their adapter to the new grid.
        if (sounds == null || sounds.size()==0) {
            loadSounds();
        } else {
            soundsGrid.setAdapter(soundAdapter);
        }

        return view;
    }

    /**
     * Replaces the list with fresh states, so any playing flags and volumes in the old list are
     * dropped.
     */
    public void loadSounds() {
        sounds = new ArrayList<>();
        int[] soundIDs = tab.getPlayerIndices();
        int[] soundDurations = tab.getSoundOverImageIds();
        int[] streamIDs = tab.getStreamIds();
        int[] imageIDs = tab.getSoundImageIds();

        String[] soundNames = tab.getSoundNames();

        // The count is the shorter of streamIds and playerIndices. The name, over-image and image
        // arrays must be at least that long, or the loop throws. For example, with 6 player
        // indices and 5 stream ids, 5 tiles are built.
        for (int i = 0; i < Math.min(streamIDs.length, soundIDs.length); i++) {
            PlayerState currentSound = new PlayerState();
            currentSound.setTitle(soundNames[i]);
            currentSound.setPosition(soundIDs[i]);
            currentSound.setDuration(soundDurations[i]);
            currentSound.setRepeatCount(streamIDs[i]);
            currentSound.setPlaying(false);
            currentSound.setTrackIndex(imageIDs[i]);
            // Each sound starts stopped, with a progress value of 50.
            currentSound.setProgress(50);
            sounds.add(currentSound);
        }

        soundAdapter = new SoundAdapter(context,SoundsFragment.this,sounds);
        soundsGrid.setAdapter(soundAdapter);
    }

    /**
     * Clears the playing flag on every state and then refreshes the whole grid. This changes only
     * the displayed state and makes no call to the player service.
     */
    public void resetPlayingState() {
        //Reset sounds playing status
        if (sounds != null && sounds.size()>0) {
            for (final PlayerState sound : sounds) {
                if (sound.isPlaying()) {
                    soundAdapter.notifyItemChanged(0);
                    sound.setPlaying(false);
                }
            }
            soundAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the static HomeActivity.playingSounds without clearing it, so the caller must
     * empty it first to avoid duplicates. For example, with tab 2 and sounds 0 and 3 playing, it
     * adds SoundConfig(2, 0, …) and SoundConfig(2, 3, …), each with that sound's position and
     * progress.
     */
    public void saveSelectedSounds(int currentTab) {
        //Save selected sounds to array list
        if (sounds != null && sounds.size()>0) {
            for (int i=0; i<=sounds.size()-1; i++) {
                PlayerState sound = sounds.get(i);
                if (sound.isPlaying()) {
                    HomeActivity.playingSounds.add(new SoundConfig(currentTab, i, sound.getPosition(), sound.getProgress()));
                }
            }
            soundAdapter.notifyDataSetChanged();
        }
    }

    /**
     * soundIndex must be a valid index into the current list. The playing flag is set from the
     * boolean that playerService.setVolume returns for the sound's position.
     */
    public void setSoundVolume(int soundIndex, int volume) {
        //Set volume for a particular sound
        if (sounds != null && sounds.size()>0) {
            PlayerState sound = sounds.get(soundIndex);
            sound.setProgress(volume);
            sound.setPlaying(HomeActivity.playerService.setVolume(sound.getPosition(), volume));
            soundAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Spacing comes from the smaller screen side in dp: 15dp above 600, otherwise 9dp, converted
     * to pixels. For example, a 1080×1920 px screen at density 3 is 360×640 dp; the smaller side
     * is 360, which gives round(9 × 3) = 27 px.
     */
    public void addItemSpacing(RecyclerView soundsList) {
        //Set grid spacing according to screen size
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density  = metrics.density;
        float dpWidth  = metrics.widthPixels / density;
        float dpHeight = metrics.heightPixels / density;
        float minSize = Math.min(dpWidth, dpHeight);

        // The branches above 720 and above 600 both give 15dp.
        if (minSize > 720.0F) {
            soundsList.addItemDecoration(new SpacingDecoration(Math.round(15*metrics.density)));
        } else if (minSize > 600.0F){
            soundsList.addItemDecoration(new SpacingDecoration(Math.round(15*metrics.density)));
        } else {
            soundsList.addItemDecoration(new SpacingDecoration(Math.round(9*metrics.density)));
        }
    }
}
