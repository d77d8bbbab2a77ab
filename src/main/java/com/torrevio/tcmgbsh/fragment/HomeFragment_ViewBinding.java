/*
 * Connects HomeFragment to its fragment_home layout with ButterKnife. The constructor looks up
 * each required view by id, stores it in the fragment's fields and sets click listeners on moveTop
 * and on both check boxes. Those listeners forward clicks to the fragment's onClick and
 * changeRadios. unbind clears the fragment's fields, removes the listeners and drops this
 * binding's own view references.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment_home views into HomeFragment's fields and wires their clicks. unbind() undoes both
 * and may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove its click listener; the same is true of the two radio
   * views below.
   */
  private View moveTopView;

  private View radio1View;

  private View radio2View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the view is missing or has a different type, so the
    // fragment's fields are never left null while it is bound.
    target.actionBarRL = Utils.findRequiredViewAsType(source, R.id.fg_home_actionbar, "field 'actionBarRL'", RelativeLayout.class);
    target.top1LL = Utils.findRequiredViewAsType(source, R.id.fg_home_top1, "field 'top1LL'", LinearLayout.class);
    target.top2RL = Utils.findRequiredViewAsType(source, R.id.fg_home_top2, "field 'top2RL'", RelativeLayout.class);
    target.top3LL = Utils.findRequiredViewAsType(source, R.id.fg_home_top3, "field 'top3LL'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_home_smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nextDaysTV = Utils.findRequiredViewAsType(source, R.id.fg_home_next_days, "field 'nextDaysTV'", TextView.class);
    target.nextDateTV = Utils.findRequiredViewAsType(source, R.id.fg_home_next_date, "field 'nextDateTV'", TextView.class);
    target.nowInfoTV = Utils.findRequiredViewAsType(source, R.id.fg_home_now_info, "field 'nowInfoTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_home_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One view serves both as the moveTop field and as the click source that leads to
    // HomeFragment.onClick.
    view = Utils.findRequiredView(source, R.id.fg_home_move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.fg_home_move_top, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new MoveTopClickListener(this, target));
    target.textTV = Utils.findRequiredViewAsType(source, R.id.fg_home_text, "field 'textTV'", TextView.class);
    // Looked up again at the end of the constructor as a CheckBox for radios; this lookup only
    // sets the click listener.
    view = Utils.findRequiredView(source, R.id.fg_home_radio1, "method 'changeRadios'");
    radio1View = view;
    view.setOnClickListener(new Radio1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fg_home_radio2, "method 'changeRadios'");
    radio2View = view;
    view.setOnClickListener(new Radio2ClickListener(this, target));
    // Order matters: radio1 becomes radios[0] and radio2 becomes radios[1], the indexes that
    // HomeFragment.checkRadio uses.
    target.radios = Utils.listFilteringNull(new CheckBox[]{Utils.findRequiredViewAsType(source, R.id.fg_home_radio1, "field 'radios'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.fg_home_radio2, "field 'radios'", CheckBox.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() fails the check above.
    this.target = null;

    // Every view field set in the constructor is cleared, so the fragment keeps no view after
    // unbinding.
    target.actionBarRL = null;
    target.top1LL = null;
    target.top2RL = null;
    target.top3LL = null;
    target.refreshLayout = null;
    target.nextDaysTV = null;
    target.nextDateTV = null;
    target.nowInfoTV = null;
    target.recyclerView = null;
    target.moveTop = null;
    target.textTV = null;
    target.radios = null;

    // Listeners are removed so the views no longer forward clicks to the fragment.
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
  }

  /**
   * Holds the fragment directly; the binding argument is not kept.
   */
  private class MoveTopClickListener implements View.OnClickListener {
    private HomeFragment target;

    public MoveTopClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(View p) {
      target.onClick(p);
    }
  }

  private class Radio1ClickListener implements View.OnClickListener {
    private HomeFragment target;

    public Radio1ClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(View p) {
      // The cast cannot fail here, because the constructor already checked that this view is a
      // CheckBox when it built radios.
      target.changeRadios((CheckBox) p);
    }
  }

  private class Radio2ClickListener implements View.OnClickListener {
    private HomeFragment target;

    public Radio2ClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(View p) {
      target.changeRadios((CheckBox) p);
    }
  }
}
