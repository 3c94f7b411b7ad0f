/*
 * Binds the view with id adView from the source view into the target activity's adView field, and
 * fails if that view is missing or of another type. unbind clears the field and throws if it is
 * called a second time.
 */
package com.sydetor.relaxingsound.view.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydetor.relaxingsound.R;
import com.google.android.gms.ads.AdView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adView = null;
    }
}
