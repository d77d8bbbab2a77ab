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
    private DetailActivity target;
    private View[] clickViews;

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;
        target.mBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'mBack' and method 'onClicked'", ImageView.class);
        target.mBackb = Utils.findRequiredViewAsType(source, R.id.detail_backb, "field 'mBackb' and method 'onClicked'", ImageView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.detail_move_top, "field 'moveTop' and method 'onClicked'", FrameLayout.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'mShare' and method 'onClicked'", TextView.class);
        target.mCollect = Utils.findRequiredViewAsType(source, R.id.detail_collect, "field 'mCollect' and method 'onClicked'", TextView.class);
        target.spLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_shlayout, "field 'spLayout' and method 'onClicked'", LinearLayout.class);
        target.pLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_playout, "field 'pLayout' and method 'onClicked'", LinearLayout.class);
        target.btmBtnLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_btn_layout, "field 'btmBtnLayout' and method 'onClicked'", LinearLayout.class);
        target.phView = Utils.findRequiredView(source, R.id.detail_ph_view, "field 'phView'");
        target.btmBtmCop = Utils.findRequiredViewAsType(source, R.id.detail_btm_btm_cop, "field 'btmBtmCop'", TextView.class);
        target.mPHint = Utils.findRequiredViewAsType(source, R.id.detail_btm_phint, "field 'mPHint'", TextView.class);
        target.mShHint = Utils.findRequiredViewAsType(source, R.id.detail_btm_shhint, "field 'mShHint'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.detail_btm_price, "field 'mPrice'", TextView.class);
        target.mPriceWithoutCop = Utils.findRequiredViewAsType(source, R.id.detail_btm_price_without_cop, "field 'mPriceWithoutCop'", TextView.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'mHeadLayout'", LinearLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.detail_bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitlea = Utils.findRequiredViewAsType(source, R.id.detail_title_a, "field 'mTitlea'", RadioButton.class);
        target.mTitleb = Utils.findRequiredViewAsType(source, R.id.detail_title_b, "field 'mTitleb'", RadioButton.class);
        target.mTitlec = Utils.findRequiredViewAsType(source, R.id.detail_title_c, "field 'mTitlec'", RadioButton.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_smart_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.detail_loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.detail_loading_view, "field 'mLoadingView'", SpinKitView.class);

        clickViews = new View[]{target.mBack, target.mBackb, target.moveTop, target.mShare, target.mCollect,
                target.spLayout, target.pLayout, target.btmBtnLayout};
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

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
