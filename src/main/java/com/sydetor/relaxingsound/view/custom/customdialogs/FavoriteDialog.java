/*
 * Lists the stored favorites in a dialog. A tap hands the favorite's sounds to the
 * SelectionListener and closes the dialog. A long press opens FavoriteSettingsDialog for that
 * favorite, and when that dialog reports a change the list is reloaded from the database. Cancel
 * closes the dialog and reports false with a null list.
 */
package com.sydetor.relaxingsound.view.custom.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.adapter.FavoriteAdapter;
import com.sydetor.relaxingsound.database.FavoriteDatabase;
import com.sydetor.relaxingsound.model.Favorite;
import com.sydetor.relaxingsound.model.SoundConfig;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDialog extends Dialog {

    public Activity activity;
    Dialog dialog;
    private final SelectionListener listener;
    String cancelText;
    int titleIcon;
    int titleColor;
    RelativeLayout titleLayout;
    Button cancelButton;
    Button titleImage;
    ListView favoriteListView;
    FavoriteAdapter favoriteAdapter;
    /**
     * The empty list is only a placeholder until onCreate replaces it with the database contents.
     */
    List<Favorite> favorites = new ArrayList<>();
    FavoriteDatabase favoriteStore;
    
    public interface SelectionListener {
        void onSelected(boolean result, List<SoundConfig> favoriteSounds);
    }

    public FavoriteDialog(Activity activity, String cancelText, int titleColor, int titleIcon, SelectionListener listener) {
        super(activity);
        this.activity = activity;
        this.titleColor = titleColor;
        this.listener = listener;
        this.cancelText = cancelText;
        this.titleIcon = titleIcon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.favorite_dialog);

        // The favorites are read once, when the dialog is created; later changes show up only
        // through the settings refresh below.
        favoriteStore = new FavoriteDatabase(getContext());
        favorites = favoriteStore.getFavorites();
        favoriteAdapter = new FavoriteAdapter(getContext(),favorites);

        titleLayout = findViewById(R.id.dialogtitle);

        titleLayout.setBackgroundColor(ContextCompat.getColor(activity, titleColor));

        titleImage = findViewById(R.id.title_image);
        titleImage.setBackgroundResource(titleIcon);

        favoriteListView = findViewById(R.id.favoriteListView);
        favoriteListView.setAdapter(favoriteAdapter);
        favoriteListView.setOnItemClickListener(new ItemClickListener());
        favoriteListView.setOnItemLongClickListener(new ItemLongClickListener());

        cancelButton =  findViewById(R.id.cancelbutton);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new CancelClickListener());

        dialog = this;
    }

    class CancelClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // Cancel passes null for the sounds, so a SelectionListener must check the flag before
            // using the list.
            listener.onSelected(false, null);
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            Favorite item = (Favorite) adapterView.getAdapter().getItem(i);
            // On selection the listener runs before dismiss, which is the opposite order from
            // cancel.
            listener.onSelected(true, item.getSounds());
            dialog.dismiss();
        }
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            Favorite item = (Favorite) adapterView.getAdapter().getItem(i);
            // The favorite's id is passed in FavoriteSettingsDialog's position parameter, and that
            // dialog uses it to delete or rename the favorite. The title color is shared, and the
            // cancel text comes from the iptal string.
            FavoriteSettingsDialog dialog = new FavoriteSettingsDialog(activity, activity.getResources().getString(R.string.iptal),
                    item.getFavoriteId(), item.getFavoriteName(), titleColor, R.drawable.settings, new SettingsSavedListener());
            // The settings dialog cannot be closed by back or an outside touch, so only its own
            // buttons and actions close it.
            dialog.setCancelable(false);
            dialog.show();
            // Returning true consumes the long press, so the ordinary item click does not also
            // fire and select the favorite.
            return true;
        }

        class SettingsSavedListener implements FavoriteSettingsDialog.SettingsListener {

            @Override
            public void onChanged(boolean changed) {
                //Refresh the favorite list
                favorites = favoriteStore.getFavorites();
                // A new adapter is built over the freshly read list and attached. The boolean
                // passed to onChanged is ignored, so any call reloads the list.
                favoriteAdapter = new FavoriteAdapter(getContext(), favorites);
                favoriteAdapter.notifyDataSetChanged();
                favoriteListView.setAdapter(favoriteAdapter);
            }
        }
    }


}
