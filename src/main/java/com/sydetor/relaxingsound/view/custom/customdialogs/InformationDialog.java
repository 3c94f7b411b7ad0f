/*
 * Base for simple notice dialogs: a colored title bar with an icon, a text body and one button
 * that only dismisses the dialog. The constructor is protected, so the dialog is used through
 * subclasses that fill in the text and style fields before it is shown.
 */
package com.sydetor.relaxingsound.view.custom.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetor.relaxingsound.R;

public class InformationDialog extends Dialog {

    public Activity activity;
    Dialog dialog;
    String infoText;
    String message;
    int titleIcon;
    int titleColor;
    RelativeLayout titleLayout;
    TextView messageText;
    Button confirmButton;
    Button titleImage;

    /**
     * The only constructor is protected and keeps the activity the dialog shows over. A subclass
     * must assign titleColor, titleIcon, infoText and message before onCreate, which reads them
     * all.
     */
    protected InformationDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.info_dialog);
        titleLayout = findViewById(R.id.infoDialogTitle);

        // titleColor must be a color resource id, resolved against the activity; a zero or unset
        // value would fail the lookup.
        titleLayout.setBackgroundColor(ContextCompat.getColor(activity, titleColor));

        messageText = findViewById(R.id.informationTextView);
        // infoText fills the body, while the message field, despite its name, becomes the button
        // label below.
        messageText.setText(infoText);

        titleImage = findViewById(R.id.title_image);
        titleImage.setBackgroundResource(titleIcon);

        confirmButton = findViewById(R.id.confirmbutton);
        confirmButton.setText(message);
        confirmButton.setOnClickListener(new DismissClickListener());

        dialog = this;
    }

    class DismissClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dismissing reports nothing back, as this dialog has no listener.
            dialog.dismiss();
        }
    }
}
