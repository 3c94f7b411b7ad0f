/*
 * Opens TimerDialog, sets its hour and minute pickers, and checks what the save button passes to
 * the callback and that the button closes the dialog.
 */
package com.sydetor.relaxingsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import com.sydetor.relaxingsound.view.activities.HomeActivity;
import com.sydetor.relaxingsound.view.custom.customdialogs.TimerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sleep-timer dialog reports the picked hours and minutes as milliseconds and text. */
@RunWith(RobolectricTestRunner.class)
public class TimerDialogTest {

    @Test
    public void saveReportsThePickedDurationAndClosesTheDialog() {
        HomeActivity home = AppHost.launch();
        // 1 h 5 min gives 3600000 + 300000 = 3900000 ms, and 30 min gives 1800000 ms. The text
        // form keeps a %s placeholder before the time, and the plain form leaves the placeholder
        // out.
        assertEquals(Arrays.asList(3900000L, "%s / 01:05:00", " / 01:05:00"), pick(home, 1, 5));
        assertEquals(Arrays.asList(1800000L, "%s / 00:30:00", " / 00:30:00"), pick(home, 0, 30));
    }

    private static List<Object> pick(HomeActivity home, int hours, int minutes) {
        List<Object> got = new ArrayList<>();
        // The callback collects its three arguments in order: the milliseconds, the text with the
        // placeholder, and the plain text.
        TimerDialog dialog = new TimerDialog(home, R.color.pack1, (ms, text, plain) -> got.addAll(Arrays.asList(ms, text, plain)));
        dialog.show();
        AppHost.idle();
        NumberPicker h = dialog.findViewById(R.id.numberPickerHours);
        NumberPicker m = dialog.findViewById(R.id.numberPickerMinutes);
        // Hours range from 0 to 7 and minutes from 1 to 59, so a time with zero minutes cannot be
        // picked.
        assertEquals(Arrays.asList(0, 7, 1, 59), Arrays.asList(h.getMinValue(), h.getMaxValue(), m.getMinValue(), m.getMaxValue()));
        h.setValue(hours);
        m.setValue(minutes);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.saveButton).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        return got;
    }
}
