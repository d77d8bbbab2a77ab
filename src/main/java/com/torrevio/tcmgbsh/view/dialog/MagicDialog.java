package com.torrevio.tcmgbsh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.torrevio.tcmgbsh.view.dialog.animation.DialogAnimation;

/**
 * 链式设置的对话框；窗口尺寸、位置、遮罩等在显示时生效
 */
public class MagicDialog extends Dialog {

    private View view;
    private int width, height, gravity, duration;
    private float dimAmount;
    private boolean fullScreen, statusBarTranslucent;
    private DialogAnimation animation;

    public MagicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MagicDialog withView(View view) {
        this.view = view;
        setContentView(view);
        return this;
    }

    public MagicDialog withWidth(int width) {
        this.width = width;
        return this;
    }

    public MagicDialog withHeight(int height) {
        this.height = height;
        return this;
    }

    public MagicDialog withAnimation(DialogAnimation animation, int duration) {
        this.animation = animation;
        this.duration = duration;
        return this;
    }

    public MagicDialog withGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MagicDialog withDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public MagicDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public MagicDialog withFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public MagicDialog withStatusBarTranslucent(boolean statusBarTranslucent) {
        this.statusBarTranslucent = statusBarTranslucent;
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
        Window window = getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (statusBarTranslucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (animation == DialogAnimation.FadeIn && view != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(duration);
            view.startAnimation(fadeIn);
        }
    }
}
