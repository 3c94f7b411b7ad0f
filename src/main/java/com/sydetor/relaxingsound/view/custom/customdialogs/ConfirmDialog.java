/*
 * Shows a yes/no dialog with a colored title bar, an icon, a message and two buttons. Each button
 * dismisses the dialog and then reports true for confirm or false for cancel to the
 * ResultListener. Text and colors are stored by the constructor and applied in onCreate.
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

public class ConfirmDialog extends Dialog {

    public Activity activity;
    Dialog dialog;
    private final ResultListener listener;
    String message;
    String cancelText;
    String confirmText;
    int titleIcon;
    int titleColor;
    RelativeLayout titleLayout;
    TextView messageText;
    Button confirmButton;
    Button cancelButton;
    Button titleImage;

    public interface ResultListener {
        void onResult(boolean result);
    }

    /**
     * The parameter order is message, cancel text, then confirm text, which differs from
     * AddFavoriteDialog's confirm-then-cancel order; swapping them labels the buttons wrongly.
     */
    public ConfirmDialog(Activity activity, String message, String cancelText, String confirmText, int titleColor, int titleIcon, ResultListener listener) {
        super(activity);
        this.activity = activity;
        this.titleColor = titleColor;
        this.listener = listener;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleIcon = titleIcon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog);
        titleLayout = findViewById(R.id.confirmdialogtitle);

        // titleColor must be a color resource id; it is resolved through ContextCompat against the
        // activity.
        titleLayout.setBackgroundColor(ContextCompat.getColor(activity, titleColor));

        messageText = findViewById(R.id.messagetext);
        messageText.setText(message);

        titleImage = findViewById(R.id.title_image);
        titleImage.setBackgroundResource(titleIcon);

        confirmButton = findViewById(R.id.confirmbutton);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new ConfirmClickListener());

        cancelButton =  findViewById(R.id.cancelbutton);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new CancelClickListener());

        // Assigned last, but before the user can click, so the click listeners can always dismiss
        // through it.
        dialog = this;
    }

    class ConfirmClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both listeners dismiss before calling back, so the callback runs with this dialog
            // already closing.
            dialog.dismiss();
            listener.onResult(true);
        }
    }

    class CancelClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            listener.onResult(false);
        }
    }
}
