/*
 * Dialog configured by chained with* calls that each return the dialog itself. All of them except
 * withAnimation act on the window or dialog at once. The animation and its duration are only
 * stored and then played from onStart. A fade therefore needs withView to set the content view
 * before the dialog is shown, and it replays on every show because onStart runs each time.
 */
package com.torrevio.tcmgbsh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.torrevio.tcmgbsh.view.dialog.animation.DialogAnimation;

public class MagicDialog extends Dialog {

    private View view;
    private DialogAnimation animation;
    private int duration;

    public MagicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MagicDialog withView(View view) {
        this.view = view;
        setContentView(view);
        return this;
    }

    /**
     * Keeps the window's current height, so withWidth(600) followed by withHeight(400) lays the
     * window out 600 by 400.
     */
    public MagicDialog withWidth(int width) {
        getWindow().setLayout(width, getWindow().getAttributes().height);
        return this;
    }

    public MagicDialog withHeight(int height) {
        getWindow().setLayout(getWindow().getAttributes().width, height);
        return this;
    }

    /**
     * The duration is in milliseconds; a stored value other than FadeIn plays nothing.
     */
    public MagicDialog withAnimation(DialogAnimation animation, int duration) {
        this.animation = animation;
        this.duration = duration;
        return this;
    }

    public MagicDialog withGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    public MagicDialog withDimAmount(float dimAmount) {
        // Without FLAG_DIM_BEHIND the dim amount has no visible effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(dimAmount);
        return this;
    }

    public MagicDialog withCancelable(boolean cancelable) {
        // One flag governs both cancelling with the back key and cancelling by a touch outside the
        // window.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public MagicDialog withFullScreen(boolean fullScreen) {
        // Passing false adds nothing and leaves a flag set by an earlier call in place.
        if (fullScreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }

    public MagicDialog withStatusBarTranslucent(boolean translucent) {
        if (translucent) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return this;
    }

    public MagicDialog withOnShowListener(OnShowListener listener) {
        setOnShowListener(listener);
        return this;
    }

    public MagicDialog withOnDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animation == DialogAnimation.FadeIn && view != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(duration);
            view.startAnimation(fadeIn);
        }
    }
}
