/*
 * Binds twenty-three views of the detail layout into DetailActivity's fields and routes clicks on
 * eight of them to onClicked. The constructor looks up each required view by id, then attaches one
 * shared debouncing listener to the click views. unbind reverses both, nulling the fields and
 * removing the listeners, and may run only once.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.oedfgse.tcmyrsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the detail screen's views; the eight click targets share one listener that calls onClicked.
 */
public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first and uses it to reject a second call.
     */
    private DetailActivity target;
    /**
     * The exact views that received the listener, kept so unbind can detach them.
     */
    private View[] clickViews;

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;
        // Each lookup goes through find, which fails with the field name in its message when the
        // id is absent from source or the view is not of the expected class.
        target.mBack = find(source, R.id.detail_back, "mBack", ImageView.class);
        target.mBackb = find(source, R.id.detail_backb, "mBackb", ImageView.class);
        target.moveTop = find(source, R.id.detail_move_top, "moveTop", FrameLayout.class);
        target.mShare = find(source, R.id.detail_share, "mShare", TextView.class);
        target.mCollect = find(source, R.id.detail_collect, "mCollect", TextView.class);
        target.spLayout = find(source, R.id.detail_btm_shlayout, "spLayout", LinearLayout.class);
        target.pLayout = find(source, R.id.detail_btm_playout, "pLayout", LinearLayout.class);
        target.btmBtnLayout = find(source, R.id.detail_btm_btn_layout, "btmBtnLayout", LinearLayout.class);
        target.phView = find(source, R.id.detail_ph_view, "phView", View.class);
        target.btmBtmCop = find(source, R.id.detail_btm_btm_cop, "btmBtmCop", TextView.class);
        target.mPHint = find(source, R.id.detail_btm_phint, "mPHint", TextView.class);
        target.mShHint = find(source, R.id.detail_btm_shhint, "mShHint", TextView.class);
        target.mPrice = find(source, R.id.detail_btm_price, "mPrice", TextView.class);
        target.mPriceWithoutCop = find(source, R.id.detail_btm_price_without_cop, "mPriceWithoutCop", TextView.class);
        target.mHeadLayout = find(source, R.id.detail_head_layout, "mHeadLayout", LinearLayout.class);
        target.mBottomLayout = find(source, R.id.detail_bottom_layout, "mBottomLayout", FrameLayout.class);
        target.mRecyclerView = find(source, R.id.detail_recycler, "mRecyclerView", RecyclerView.class);
        target.mTitlea = find(source, R.id.detail_title_a, "mTitlea", RadioButton.class);
        target.mTitleb = find(source, R.id.detail_title_b, "mTitleb", RadioButton.class);
        target.mTitlec = find(source, R.id.detail_title_c, "mTitlec", RadioButton.class);
        target.mRefreshLayout = find(source, R.id.detail_smart_layout, "mRefreshLayout", SmartRefreshLayout.class);
        target.mLoadingLayout = find(source, R.id.detail_loading_layout, "mLoadingLayout", FrameLayout.class);
        target.mLoadingView = find(source, R.id.detail_loading_view, "mLoadingView", SpinKitView.class);

        // This array reads the fields assigned above, so it must come after the lookups; the three
        // RadioButtons are not in it.
        clickViews = new View[]{target.mBack, target.mBackb, target.moveTop, target.mShare, target.mCollect,
                target.spLayout, target.pLayout, target.btmBtnLayout};
        // One listener serves all eight views, and debouncing drops repeat clicks that arrive in
        // quick succession. onClicked tells the views apart by the view it receives.
        View.OnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(listener);
        }
    }

    private static <T> T find(View source, int id, String field, Class<T> cls) {
        // The "field '...'" text only labels the error thrown for a missing or mistyped view.
        return Utils.findRequiredViewAsType(source, id, "field '" + field + "'", cls);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // A second or later call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to the bound views.
        target.mBack = null;
        target.mBackb = null;
        target.moveTop = null;
        target.mShare = null;
        target.mCollect = null;
        target.spLayout = null;
        target.pLayout = null;
        target.btmBtnLayout = null;
        target.phView = null;
        target.btmBtmCop = null;
        target.mPHint = null;
        target.mShHint = null;
        target.mPrice = null;
        target.mPriceWithoutCop = null;
        target.mHeadLayout = null;
        target.mBottomLayout = null;
        target.mRecyclerView = null;
        target.mTitlea = null;
        target.mTitleb = null;
        target.mTitlec = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mLoadingView = null;

        // Removing the listeners drops each view's path back to target through the listener.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
