/*
 * Shows a minimal InformationDialog subclass on a launched activity and checks its text, its
 * button label, and that the button closes the dialog.
 */
package com.sydetor.relaxingsound.view.custom.customdialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.sydetor.relaxingsound.AppHost;
import com.sydetor.relaxingsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A subclass of InformationDialog shows its text with one button that dismisses it. In the dialog's
 * package, because the fields a subclass must set are package-private.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationDialogTest {

    /**
     * Sets the four fields right after super(activity), so they hold their values by the time the
     * dialog is shown.
     */
    static class RestInfo extends InformationDialog {
        RestInfo(Activity activity) {
            super(activity);
            titleColor = R.color.pack1;
            titleIcon = R.drawable.play;
            infoText = "Sounds keep playing with the screen off.";
            message = "Got it";
        }
    }

    @Test
    public void showsItsTextAndItsButtonDismissesIt() {
        RestInfo dialog = new RestInfo(AppHost.launch());
        dialog.show();
        AppHost.idle();
        assertTrue(dialog.isShowing());
        // infoText appears unchanged in the information text view.
        assertEquals("Sounds keep playing with the screen off.",
                ((TextView) dialog.findViewById(R.id.informationTextView)).getText().toString());
        // The button's label comes from message, and clicking the button must dismiss the dialog,
        // which is checked after idling the looper.
        TextView button = dialog.findViewById(R.id.confirmbutton);
        assertEquals("Got it", button.getText().toString());
        button.performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
    }
}
