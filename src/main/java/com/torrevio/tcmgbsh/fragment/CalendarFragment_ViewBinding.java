/*
 * Binds CalendarFragment's views from an inflated layout, wires click listeners, and later undoes
 * both. The constructor looks up each required id in source and stores the views into the
 * fragment's fields. It also keeps the five clickable views in its own fields, so unbind can
 * detach their listeners. unbind may run only once after construction; a second call throws.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.oedfgse.tcmyrsh.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's goTodayTV field points at the same
   * view.
   */
  private View goTodayView;

  private View startRadio1View;

  private View startRadio2View;

  private View endRadio1View;

  private View endRadio2View;

  @UiThread
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView family throws IllegalStateException when the id is absent
    // from source. The AsType and castView variants also throw when the view is not of the given
    // class, so a layout missing any id here fails the whole binding.
    target.actionBarRL = Utils.findRequiredViewAsType(source, R.id.fg_cal_actionbar, "field 'actionBarRL'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fg_cal_go_today, "field 'goTodayTV' and method 'onViewClick'");
    target.goTodayTV = Utils.castView(view, R.id.fg_cal_go_today, "field 'goTodayTV'", TextView.class);
    goTodayView = view;
    // Each listener is built with this binding and the target; unbind later sets the view's
    // listener to null.
    view.setOnClickListener(new CalendarGoTodayClickListener(this, target));
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.fg_cal_title, "field 'titleTV'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.fg_cal_calendarView, "field 'calendarView'", CalendarView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.fg_cal_rl1, "field 'relativeLayout1'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.fg_cal_rl2, "field 'relativeLayout2'", RelativeLayout.class);
    target.canLL = Utils.findRequiredViewAsType(source, R.id.fg_cal_ll_can, "field 'canLL'", LinearLayout.class);
    target.editLL = Utils.findRequiredViewAsType(source, R.id.fg_cal_ll_edit, "field 'editLL'", LinearLayout.class);
    target.canTV = Utils.findRequiredViewAsType(source, R.id.fg_cal_can_title, "field 'canTV'", TextView.class);
    // The radio ids are looked up twice: here as plain Views to attach listeners, and again below
    // as CheckBox to build the lists.
    view = Utils.findRequiredView(source, R.id.fg_cal_start_radio1, "method 'changeRadios'");
    startRadio1View = view;
    view.setOnClickListener(new CalendarStartRadio1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fg_cal_start_radio2, "method 'changeRadios'");
    startRadio2View = view;
    view.setOnClickListener(new CalendarStartRadio2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fg_cal_end_radio1, "method 'changeEndRadios'");
    endRadio1View = view;
    view.setOnClickListener(new CalendarEndRadio1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fg_cal_end_radio2, "method 'changeEndRadios'");
    endRadio2View = view;
    view.setOnClickListener(new CalendarEndRadio2ClickListener(this, target));
    // listFilteringNull gathers the two CheckBoxes in order, radio1 then radio2, skipping null
    // entries. Since findRequiredViewAsType throws rather than returning null, both are present.
    target.startRadios = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fg_cal_start_radio1, "field 'startRadios'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.fg_cal_start_radio2, "field 'startRadios'", CheckBox.class)
        );
    target.endRadios = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fg_cal_end_radio1, "field 'endRadios'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.fg_cal_end_radio2, "field 'endRadios'", CheckBox.class)
        );
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind stops at this
    // check instead of calling setOnClickListener on view fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarRL = null;
    target.goTodayTV = null;
    target.titleTV = null;
    target.calendarView = null;
    target.relativeLayout1 = null;
    target.relativeLayout2 = null;
    target.canLL = null;
    target.editLL = null;
    target.canTV = null;
    target.startRadios = null;
    target.endRadios = null;

    // Fragment fields are cleared first, then each of the five listener views set in the
    // constructor is detached and dropped.
    goTodayView.setOnClickListener(null);
    goTodayView = null;
    startRadio1View.setOnClickListener(null);
    startRadio1View = null;
    startRadio2View.setOnClickListener(null);
    startRadio2View = null;
    endRadio1View.setOnClickListener(null);
    endRadio1View = null;
    endRadio2View.setOnClickListener(null);
    endRadio2View = null;
  }
}
