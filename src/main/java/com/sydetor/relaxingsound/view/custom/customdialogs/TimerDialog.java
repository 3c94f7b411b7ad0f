/*
 * Shows a dialog where the user picks a sleep-timer length in hours and minutes, then reports it
 * to the listener as milliseconds plus a formatted text. Pressing save first asks AdManager to
 * show an interstitial. Both the dismissed and the fallback callbacks record the ad time and call
 * submitTimer, so the timer is set whether or not an ad appears. onCreate must run before save is
 * pressed, because it sets up the pickers and the dialog field that submitTimer uses.
 */
package com.sydetor.relaxingsound.view.custom.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.common.AdManager;
import com.sydetor.relaxingsound.common.SharedPrefs;

import java.lang.reflect.Field;

public class TimerDialog extends Dialog {
    private final OnTimerSetListener timerListener;
    NumberPicker hoursPicker, minutesPicker;
    Button saveButton;
    /**
     * Sizes match the picker ranges, since setDisplayedValues needs one label per value: 8 hour
     * values (0–7) and 59 minute values (1–59).
     */
    String[] hourLabels = new String[8];
    String[] minuteLabels = new String[59];
    public Activity activity;
    Dialog dialog;
    int code;

    public interface OnTimerSetListener {
        /**
         * timerDetails is the same text as timerDetailsWithoutSign but with a "%s" placeholder in
         * front of it.
         */
        void onTimerSet(long millis, String timerDetails, String timerDetailsWithoutSign);
    }

    public TimerDialog(Activity activity, int code, OnTimerSetListener listener) {
        super(activity);
        this.activity = activity;
        this.code = code;
        this.timerListener = listener;
    }

    class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AdManager.getInstance().showFacebookInterstitial(activity, new AdManager.AdDismissedCallback() {
                @Override
                public void onDismissed() {
                    SharedPrefs.setLastAdsShownTime(activity, System.currentTimeMillis());
                    submitTimer();
                }
            }, new AdManager.AdFallbackCallback() {
                @Override
                public void onFallback() {
                    SharedPrefs.setLastAdsShownTime(activity, System.currentTimeMillis());
                    submitTimer();
                }
            });
        }
    }

    private void submitTimer() {
        // getValue returns the picked number itself, not the label index: the minutes picker
        // starts at 1, so value 5 shows label index 4, "5 minutes".
        long hours = hoursPicker.getValue();
        long minutes = minutesPicker.getValue();

        // For example, 2 hours and 5 minutes give 7,200,000 + 300,000 = 7,500,000 ms. The minimum
        // choice, 0 hours and 1 minute, gives 60,000 ms.
        long hoursToMillis = hours * 60 * 60 * 1000;
        long minutesToMillis = minutes * 60 * 1000;
        long totalTimeToMillis = hoursToMillis + minutesToMillis;

        // Builds " / HH:MM:00" with zero padding, so 2 hours and 5 minutes become " / 02:05:00"
        // and 0 hours becomes "00".
        String timerDetails = "";
        if (hours == 0)
            timerDetails += " / " + "00";
        else if (hours > 0 && hours < 10)
            timerDetails += " / " + "0" + hours;
        else
            timerDetails += " / " + hours;

        // Seconds are always "00" because the pickers only choose whole minutes.
        if (minutes < 10)
            timerDetails += ":" + "0" + minutes + ":" + "00";
        else
            timerDetails += ":" + minutes + ":" + "00";

        timerListener.onTimerSet(totalTimeToMillis, "%s" + timerDetails, timerDetails);

        // dialog is this same dialog, stored in onCreate.
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.timer_dialog);
        dialog = this;
        // The labels must be filled before setDisplayedValues reads the arrays below.
        fillHourLabels();
        fillMinuteLabels();
        hoursPicker = findViewById(R.id.numberPickerHours);
        // Set the color of the divider
        tintDivider(hoursPicker, Color.GRAY);
        hoursPicker.setMinValue(0);
        hoursPicker.setMaxValue(7);
        hoursPicker.setWrapSelectorWheel(true);
        hoursPicker.setDisplayedValues(hourLabels);
        minutesPicker = findViewById(R.id.numberPickerMinutes);
        // set the color of the divider
        tintDivider(minutesPicker, Color.GRAY);
        minutesPicker.setMinValue(1);
        minutesPicker.setWrapSelectorWheel(true);
        minutesPicker.setMaxValue(59);
        minutesPicker.setDisplayedValues(minuteLabels);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new SaveClickListener());
    }

    // Replaces the picker's private divider drawable through reflection
    private void tintDivider(NumberPicker picker, int color) {
        // Scans the declared fields for that name. If no field matches, the loop ends and the
        // default divider stays. Only the first match is changed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void fillMinuteLabels() {
        for (int i = 0; i < 59; i++) {
            // Label i shows i + 1 because the minutes picker's values start at 1.
            minuteLabels[i] = (i + 1) + " " + activity.getResources().getString(R.string.minutes);
        }
    }

    public void fillHourLabels() {
        for (int i = 0; i < 8; i++) {
            // Label i shows i because the hours picker's values start at 0.
            hourLabels[i] = i + " " + activity.getResources().getString(R.string.hours);
        }
    }
}
