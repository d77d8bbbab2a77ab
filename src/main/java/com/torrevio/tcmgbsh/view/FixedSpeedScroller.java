/*
 * Scroller whose startScroll drops the duration the caller passes and uses its own field instead.
 * That field is 250 ms unless setDuration changes it, so every scroll it runs takes the same time.
 */
package com.torrevio.tcmgbsh.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
