/*
 * Binds a pack's PlayerState list to grid cells and turns taps and seek-bar drags into calls on
 * the static HomeActivity.playerService. Binding reads each state's title, playing flag and
 * progress. A tap starts or stops the player at the state's position, stores the outcome in the
 * state, and rebinds that one cell so its image and volume control follow. The adapter keeps the
 * list it was given rather than a copy, so flags and progress changed here are seen by whoever
 * else holds that list.
 */
package com.sydetor.relaxingsound.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.model.PlayerState;
import com.sydetor.relaxingsound.view.activities.HomeActivity;
import com.sydetor.relaxingsound.view.fragment.SoundsFragment;

import java.util.List;

/**
 * Grid cells of one pack. A cell shows its sound's image and name; a playing cell shows the
 * "over" image and a volume control. A sound's id is its player's position in
 * AppState.soundPlayers.
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundHolder> {
    Context context;
    SoundsFragment fragment;
    List<PlayerState> sounds;

    public SoundAdapter(Context context, SoundsFragment fragment, List<PlayerState> sounds) {
        this.context = context;
        this.fragment = fragment;
        this.sounds = sounds;
    }

    @Override
    public SoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundHolder(LayoutInflater.from(context).inflate(R.layout.sound_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SoundHolder holder, int position) {
        PlayerState sound = sounds.get(position);
        holder.name.setText(sound.getTitle());
        // Glide is given a boxed resource id, getDuration while playing and getTrackIndex
        // otherwise; loading through the fragment ties the request to that fragment's lifecycle.
        Glide.with(fragment).load(Integer.valueOf(sound.isPlaying() ? sound.getDuration() : sound.getTrackIndex())).into(holder.image);
        holder.volume.setVisibility(sound.isPlaying() ? View.VISIBLE : View.GONE);
        // Progress is set even while the bar is hidden, so it shows the saved level as soon as the
        // sound plays.
        holder.volume.setProgress(sound.getProgress());
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    class SoundHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        ImageView image;
        TextView name;
        SeekBar volume;

        SoundHolder(View view) {
            super(view);
            image = view.findViewById(R.id.soundImage);
            name = view.findViewById(R.id.soundName);
            volume = view.findViewById(R.id.volumeSeekBar);
            view.setOnClickListener(this);
            volume.setOnSeekBarChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            PlayerState sound = sounds.get(getAdapterPosition());
            if (sound.isPlaying()) {
                HomeActivity.playerService.stopSound(sound.getPosition());
                sound.setPlaying(false);
            } else {
                // The boolean from playSound becomes the playing flag, so a start that fails
                // leaves the cell unmarked.
                sound.setPlaying(HomeActivity.playerService.playSound(sound.getPosition(), sound.getProgress()));
            }
            notifyItemChanged(getAdapterPosition());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags reach the player; setProgress during binding also fires this
            // listener, with fromUser false.
            if (fromUser) {
                PlayerState sound = sounds.get(getAdapterPosition());
                sound.setProgress(progress);
                HomeActivity.playerService.setVolume(sound.getPosition(), progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
