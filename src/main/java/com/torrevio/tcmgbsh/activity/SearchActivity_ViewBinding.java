/*
 * Looks up the search screen's views under a given root view, stores them in SearchActivity's
 * fields, and sends clicks and touches on seven of those views back to the activity's onClick and
 * onTouch. The constructor does all lookups and listener wiring in one pass. Each required lookup
 * throws if its view is missing or has the wrong type, and the message names the field. The seven
 * views that carry listeners are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity's fields are cleared. unbind works once; a second call throws.
 */
package com.torrevio.tcmgbsh.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private SearchActivity target;

    /**
     * Views that got a click or touch listener: five click views and two touch views. They are
     * held here because unbind nulls the matching activity fields before it removes the listeners.
     */
    private View moveTopView;
    private View sortPriceView;
    private View sortSalesView;
    private View assocLayoutView;
    private View histCleanView;
    private View searchButtonView;
    private View backView;

    /**
     * Silences the lint check on raw touch listeners, which the two sort buttons get below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View resource) {
        this.target = target;

        View view;
        // The description string is used only in the exception message, when the view is absent or
        // cannot be cast.
        view = Utils.findRequiredView(resource, R.id.srch_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.srch_back, "field 'mBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one has
        // been handled. All five click views share target.onClick, which receives the clicked view
        // and can tell them apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views that only need to be found, with no listener, are looked up and cast in one call.
        target.mSrchIcon = Utils.findRequiredViewAsType(resource, R.id.srch_icon, "field 'mSrchIcon'", ImageView.class);
        target.mSrchBarLayout = Utils.findRequiredViewAsType(resource, R.id.srch_bar_layout, "field 'mSrchBarLayout'", LinearLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(resource, R.id.srch_edit, "field 'mEditText'", EditText.class);
        view = Utils.findRequiredView(resource, R.id.srch_btn, "field 'mBtn' and method 'onClick'");
        target.mBtn = Utils.castView(view, R.id.srch_btn, "field 'mBtn'", TextView.class);
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tagLayout = Utils.findRequiredViewAsType(resource, R.id.srch_tag_layout, "field 'tagLayout'", ScrollView.class);
        target.hotTagFlowLayout = Utils.findRequiredViewAsType(resource, R.id.srch_hot_tagflow, "field 'hotTagFlowLayout'", TagFlowLayout.class);
        target.hisTagFlowLayout = Utils.findRequiredViewAsType(resource, R.id.srch_hist_tagflow, "field 'hisTagFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(resource, R.id.srch_hist_clean, "field 'histClean' and method 'onClick'");
        target.histClean = Utils.castView(view, R.id.srch_hist_clean, "field 'histClean'", ImageView.class);
        this.histCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(resource, R.id.srch_assoc_layout, "field 'assoLayout' and method 'onClick'");
        target.assoLayout = Utils.castView(view, R.id.srch_assoc_layout, "field 'assoLayout'", FrameLayout.class);
        assocLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.assoRecyclerView = Utils.findRequiredViewAsType(resource, R.id.srch_assoc_recycler, "field 'assoRecyclerView'", RecyclerView.class);
        target.dataLayout = Utils.findRequiredViewAsType(resource, R.id.srch_data_layout, "field 'dataLayout'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(resource, R.id.srch_data_smart_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(resource, R.id.srch_data_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.sortGroup = Utils.findRequiredViewAsType(resource, R.id.srch_sort_group, "field 'sortGroup'", RadioGroup.class);
        view = Utils.findRequiredView(resource, R.id.srch_sort_sales, "field 'sortSales' and method 'onTouch'");
        target.sortSales = Utils.castView(view, R.id.srch_sort_sales, "field 'sortSales'", RadioButton.class);
        sortSalesView = view;
        // The two sort buttons forward raw touches instead of clicks. If target.onTouch returns
        // true, the event is consumed and the RadioButton does not handle it itself.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(resource, R.id.srch_sort_price, "field 'sortPrice' and method 'onTouch'");
        target.sortPrice = Utils.castView(view, R.id.srch_sort_price, "field 'sortPrice'", RadioButton.class);
        sortPriceView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(resource, R.id.srch_move_top, "field 'moveTop' and method 'onClick'");
        target.moveTop = Utils.castView(view, R.id.srch_move_top, "field 'moveTop'", FrameLayout.class);
        moveTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // target is nulled on the next line, so a second call finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once the binding ends.
        target.mBack = null;
        target.mSrchIcon = null;
        target.mSrchBarLayout = null;
        target.mEditText = null;
        target.mBtn = null;
        target.tagLayout = null;
        target.hotTagFlowLayout = null;
        target.hisTagFlowLayout = null;
        target.histClean = null;
        target.assoLayout = null;
        target.assoRecyclerView = null;
        target.dataLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.sortGroup = null;
        target.sortSales = null;
        target.sortPrice = null;
        target.moveTop = null;

        // Each anonymous listener captures the activity, so removing it stops the views from
        // holding the activity.
        backView.setOnClickListener(null);
        backView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        histCleanView.setOnClickListener(null);
        histCleanView = null;
        assocLayoutView.setOnClickListener(null);
        assocLayoutView = null;
        sortSalesView.setOnTouchListener(null);
        sortSalesView = null;
        sortPriceView.setOnTouchListener(null);
        sortPriceView = null;
        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
