/*
 * Shows a dialog that asks for a favorite's name, starting empty or filled with a given name.
 * Confirm rejects an empty field with a toast; otherwise it dismisses the dialog and reports true
 * with the text. Cancel dismisses and reports false with an empty string.
 */
package com.sydetor.relaxingsound.view.custom.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sydetor.relaxingsound.R;

public class AddFavoriteDialog extends Dialog {

    public Activity activity;
    Dialog dialog;
    private final ResultListener listener;
    String cancelText;
    String confirmText;
    int titleIcon;
    int titleColor;
    String name;
    RelativeLayout titleLayout;
    Button confirmButton;
    Button cancelButton;
    Button titleImage;
    EditText nameEditText;

    public interface ResultListener {
        void onResult(boolean result, String name);
    }

    /**
     * The constructor only stores its arguments; the views are looked up and filled in onCreate
     * when the dialog is first shown.
     */
    public AddFavoriteDialog(Activity activity, String confirmText, String cancelText, String name, int titleColor, int titleIcon, ResultListener listener) {
        super(activity);
        this.activity = activity;
        this.titleColor = titleColor;
        this.listener = listener;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.titleIcon = titleIcon;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_favorite_dialog);
        titleLayout = findViewById(R.id.dialogtitle);

        // titleColor is a color resource id, resolved here against the activity; passing a raw
        // ARGB value instead would fail the lookup.
        titleLayout.setBackgroundColor(ContextCompat.getColor(activity, titleColor));

        nameEditText = findViewById(R.id.nameEditText);

        // A null name leaves the field blank, as for a new favorite. A given name is filled in,
        // and the next line puts the cursor after its last character.
        if (name!=null) {
            nameEditText.setText(name);
            nameEditText.setSelection(nameEditText.getText().length());
        }

        titleImage = findViewById(R.id.title_image);
        titleImage.setBackgroundResource(titleIcon);

        confirmButton = findViewById(R.id.confirmbutton);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new ConfirmClickListener());

        cancelButton =  findViewById(R.id.cancelbutton);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new CancelClickListener());

        // The inner listener classes dismiss through this field, so it must be set before any
        // button can be clicked.
        dialog = this;
    }

    class ConfirmClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The check is not trimmed, so a name of only spaces passes and is handed to the
            // listener as is.
            if (nameEditText.getText().toString().isEmpty()) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.favoriteNameEmpty), Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes before the listener runs, so the listener may open another dialog
            // without this one on top.
            dialog.dismiss();
            listener.onResult(true, nameEditText.getText().toString());
        }
    }

    class CancelClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // Cancel reports an empty string rather than null, so listeners can read the name
            // without a null check.
            listener.onResult(false, "");
        }
    }
}
