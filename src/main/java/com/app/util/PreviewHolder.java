/*
 * Wraps one Broccoli instance that lays a gray placeholder drawable over registered views. Callers
 * add views singly or in a batch, call showPlaceholders to display them, and call
 * removePlaceholders to clear every registration; all placeholders share the one drawable colored
 * in the constructor.
 */
package com.app.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.oedfgse.tcmyrsh.R;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

public class PreviewHolder {
    public PreviewHolder(Context ctx) {
        // Field initializers run before this body even though they are declared below, so
        // placeholderDrawable already exists when its color is set.
        placeholderDrawable.setColor(ctx.getResources().getColor(R.color.lightgray));
    }

    private Broccoli broccoli = new Broccoli();
    private GradientDrawable placeholderDrawable = new GradientDrawable();

    /**
     * Null views are skipped. Any exception from the library is printed and swallowed, which also
     * ends the loop, so views after the failing one get no placeholder.
     */
    public void addPlaceholders(View... view) {
        try {
            if (broccoli != null) {
                for (View v : view) {
                    if (v != null) {
                        broccoli.addPlaceholder(new PlaceholderParameter.Builder()
                                .setView(v)
                                .setDrawable(placeholderDrawable)
                                .build());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPlaceholder(View view) {
        try {
            if (broccoli != null && view != null) {
                broccoli.addPlaceholder(new PlaceholderParameter.Builder()
                        .setView(view)
                        .setDrawable(placeholderDrawable)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removePlaceholders() {
        if (broccoli != null) broccoli.removeAllPlaceholders();
    }

    public void showPlaceholders() {
        if (broccoli != null) broccoli.show();
    }
}
