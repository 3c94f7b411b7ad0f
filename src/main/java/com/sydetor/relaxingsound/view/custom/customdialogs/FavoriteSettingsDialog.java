/*
 * Offers two actions for one stored favorite, edit and delete, as rows of a list in a dialog. Row
 * 0 opens AddFavoriteDialog filled with the current name and renames on confirm. Row 1 opens
 * ConfirmDialog and deletes on confirm. After either change the dialog calls
 * SettingsListener.onChanged(true) and dismisses itself. Cancel only dismisses the dialog.
 */
package com.sydetor.relaxingsound.view.custom.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.adapter.FavoriteSettingsAdapter;
import com.sydetor.relaxingsound.database.FavoriteDatabase;
import com.sydetor.relaxingsound.model.SoundEntry;

import java.util.ArrayList;

public class FavoriteSettingsDialog extends Dialog {

    public Activity activity;
    Dialog dialog;
    private final SettingsListener listener;
    String cancelText;
    int titleIcon;
    int titleColor;
    String name;
    /**
     * Holds the id the caller passed in, used as the key for both deleteFavorite and
     * renameFavorite.
     */
    int position;
    FavoriteDatabase favoriteStore;
    RelativeLayout titleLayout;
    Button cancelButton;
    Button titleImage;
    ListView settingsListView;
    ArrayList<SoundEntry> settingsItems = new ArrayList<>();
    FavoriteSettingsAdapter settingsAdapter;

    public interface SettingsListener {
        void onChanged(boolean result);
    }

    public FavoriteSettingsDialog(Activity activity, String cancelText, int position, String name, int titleColor, int titleIcon, SettingsListener listener) {
        super(activity);
        this.activity = activity;
        this.titleColor = titleColor;
        this.listener = listener;
        this.titleIcon = titleIcon;
        this.cancelText = cancelText;
        this.position = position;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.favorite_settings_dialog);

        favoriteStore = new FavoriteDatabase(getContext());

        titleLayout = findViewById(R.id.dialogtitle);

        titleLayout.setBackgroundColor(ContextCompat.getColor(activity, titleColor));

        titleImage = findViewById(R.id.title_image);
        titleImage.setBackgroundResource(titleIcon);

        settingsListView = findViewById(R.id.favoriteSettingsListView);
        // loadSettings sets the adapter on settingsListView, so it must run after that view has
        // been found.
        loadSettings();
        settingsListView.setOnItemClickListener(new ItemClickListener());

        cancelButton =  findViewById(R.id.cancelbutton);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new CancelClickListener());

        dialog = this;
    }

    class CancelClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Closing through cancel does not call the SettingsListener, so the caller's list is
            // not reloaded.
            dialog.dismiss();
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            // Row meaning is tied to the order in which loadSettings adds entries: 0 is edit and 1
            // is delete. Any other index does nothing.
            if (i==0) {
                openEditDialog();
            } else if (i==1) {
                confirmDelete();
            }
        }
    }

    public void loadSettings() {
        // Clearing first keeps repeated calls from adding the two rows twice.
        settingsItems.removeAll(settingsItems);
        settingsItems.add(new SoundEntry("1",activity.getResources().getString(R.string.editFavorite), R.drawable.edit));
        settingsItems.add(new SoundEntry("2",activity.getResources().getString(R.string.deleteFavorite), R.drawable.delete));

        settingsAdapter = new FavoriteSettingsAdapter(getContext(),settingsItems);
        settingsListView.setAdapter(settingsAdapter);
    }

    private void confirmDelete() {
        // The follow-up dialog is not shown when there is no activity or the activity is
        // finishing, since a dialog needs a live activity window to attach to.
        if (activity != null && !activity.isFinishing()) {
            Resources res = activity.getResources();
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, res.getString(R.string.deleteConfirmMessage), res.getString(R.string.iptal), res.getString(R.string.tamam),
                    titleColor, R.drawable.delete, new DeleteListener());
            confirmDialog.show();
        }
    }

    class DeleteListener implements ConfirmDialog.ResultListener {

        @Override
        public void onResult(boolean result) {
            // A false result from the confirm dialog does nothing, and this settings dialog stays
            // open.
            if (result) {
                // The favorite is deleted first, then the caller is told so it reloads its list,
                // and only then does this dialog close.
                favoriteStore.deleteFavorite(position);
                listener.onChanged(true);
                dismiss();
            }
        }
    }

    private void openEditDialog() {
        if (activity != null && !activity.isFinishing()) {
            Resources res = activity.getResources();
            // The stored name fills the edit field; the button texts come from the tamam and iptal
            // strings.
            AddFavoriteDialog addFavoriteDialog = new AddFavoriteDialog(activity, res.getString(R.string.tamam), res.getString(R.string.iptal),
                    name, titleColor, R.drawable.edit, new EditListener());
            addFavoriteDialog.show();
        }
    }

    class EditListener implements AddFavoriteDialog.ResultListener {

        @Override
        public void onResult(boolean result, String name) {
            if (result) {
                // The name here is the callback parameter, which hides the field of the same name,
                // so the field is not updated. That does no harm because the dialog dismisses
                // right after.
                favoriteStore.renameFavorite(position, name);
                listener.onChanged(true);
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.favoriteedited), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }
    }
}
