/*
 * Fills three of SplashActivity's view fields from the given root view and clears them again on
 * unbind. Each lookup throws if its view is missing or is not of the named type. A second unbind
 * throws because target is already null.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.view.CircleProgress;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View resource) {
        this.target = target;
        // The ids differ from the field names. A failure message reports the field name given in
        // each description string.
        target.advContent = Utils.findRequiredViewAsType(resource, R.id.snapMargins, "field 'advContent'", RelativeLayout.class);

        target.skipLayout = Utils.findRequiredViewAsType(resource, R.id.spacer, "field 'skipLayout'", FrameLayout.class);
        target.progress = Utils.findRequiredViewAsType(resource, R.id.split_action_bar, "field 'progress'", CircleProgress.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.advContent = null;
        target.skipLayout = null;
        target.progress = null;
    }
}
