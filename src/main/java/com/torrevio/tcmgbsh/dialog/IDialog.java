/*
 * Base for layout-driven popups. The constructor reads screen metrics, inflates and binds the
 * subclass layout, then wraps the view in a MagicDialog configured from overridable hooks for
 * size, gravity, dim, animation and cancel behaviour. Callers attach a DialogListener, which gets
 * clicks tagged by bindClick, show and dismiss events, and back presses. Dismissal also releases
 * the view bindings.
 */
package com.torrevio.tcmgbsh.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.app.util.AppUtils;
import com.torrevio.tcmgbsh.view.dialog.MagicDialog;
import com.torrevio.tcmgbsh.view.dialog.DialogListener;
import com.torrevio.tcmgbsh.view.dialog.animation.DialogAnimation;

public abstract class IDialog implements DialogInterface.OnKeyListener {

    private Context context;

    public View view;

    private Unbinder unbinder;

    public int screenWidth;

    public int screenHeight;

    public int dpUnit;

    public DialogListener listener;

    private MagicDialog dialog;

    protected abstract int getLayoutId();

    /**
     * Setup order matters. initArgs runs first so that overrides of inflateView and the size
     * getters can use the screen metrics, and inflateView runs before initDialog so there is a
     * view to attach. These overrides run before the subclass's own field initializers.
     */
    public IDialog(Activity activity) {
        this.activity = activity;
        this.context = activity;
        initArgs();
        inflateView();
        initDialog();
    }

    /**
     * Same setup as the Activity constructor, but activity stays null, so getActivity returns null
     * for dialogs built this way.
     */
    public IDialog(Context context) {
        this.context = context;
        initArgs();
        inflateView();
        initDialog();
    }

    protected Activity getActivity() {
        return activity;
    }

    private Activity activity;

    /**
     * Defaults to the screen size reported by BaseApplication. Subclasses shrink the dialog by
     * overriding these getters.
     */
    protected int getDialogHeight() {
        return BaseApplication.getScreenHeight();
    }

    protected int getDialogWidth() {
        return BaseApplication.getScreenWidth();
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected Resources getResources() {
        return context.getResources();
    }

    protected boolean isCancelable() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isStatusBarTranslucent() {
        return false;
    }

    protected void onShown() {

    }

    protected void onDismissed() {

    }

    protected int getDuration() {
        return 500;
    }

    protected float getDimAmount() {
        return 0.5f;
    }

    protected DialogAnimation getShowAnimation() {
        return DialogAnimation.FadeIn;
    }

    /**
     * Any exception here is caught and printed, which leaves dialog null so that show and dismiss
     * do nothing. The translucent window flags are set regardless of isStatusBarTranslucent.
     */
    protected void initDialog() {
        try {
            dialog = new MagicDialog(context, R.style.Dialog_Transparent);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            dialog.withView(view)
                    .withWidth(getDialogWidth())
                    .withHeight(getDialogHeight())
                    .withAnimation(getShowAnimation(), getDuration())
                    .withGravity(getGravity())
                    .withDimAmount(getDimAmount())
                    .withCancelable(isCancelable())
                    .withFullScreen(isFullScreen())
                    .withStatusBarTranslucent(isStatusBarTranslucent());
            // On show, the listener is told before the subclass hook. On dismiss, the subclass
            // hook runs first while bound views are still valid, then bindings are released and
            // the listener is told last.
            dialog.withOnShowListener(dialogInterface -> {
                if (listener != null) {
                    listener.onShow();
                }
                onShown();
            }).withOnDismissListener(dialogInterface -> {
                onDismissed();
                if (unbinder != null) {
                    unbinder.unbind();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            });
            dialog.setOnKeyListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at click time, so clicks bound during construction still reach a
     * listener set later through setListener.
     */
    public void bindClick(View clickable, int type) {
        if (clickable != null) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v, type);
                }
            });
        }
    }

    /**
     * args is not read here.
     */
    protected void initArgs(Object... args) {
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        dpUnit = AppUtils.getDpUnit(context);
    }

    /**
     * Returns null when inflation failed. The cast is unchecked, so a wrong T surfaces as a
     * ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return null == view ? null : (T) view.findViewById(id);
    }

    protected void setBackgroundDrawable(Drawable drawable) {
        if (null != view) {
            view.setBackground(drawable);
        }
    }

    /**
     * Falls back to the application context when none was given. The Unbinder returned by
     * ButterKnife is released in the dismiss listener.
     */
    protected void inflateView() {
        try {
            if (null == context) {
                context = BaseApplication.getAppContext();
            }
            if (null != context) {
                view = LayoutInflater.from(context).inflate(getLayoutId(), null);
            }
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            // a failed inflation or binding leaves the dialog without content
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    /**
     * A back key-down notifies the listener. When the dialog is not cancelable (the default), it
     * returns true so the key is consumed and the dialog stays open. Key-up events and other keys
     * return false.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onBackPressed();
            }
            return !isCancelable();
        }
        return false;
    }

}
