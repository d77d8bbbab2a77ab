/*
 * Binds GuideFragment's title, three buttons and three pickers from an inflated layout, attaches a
 * click listener to each button, and reverses this in unbind. The three button views are also kept
 * in this object's fields, so unbind can clear their listeners after the fragment's fields are
 * nulled.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerView;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View prevView;

  private View startView;

  private View nextView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.fg_guide_title, "field 'titleTV'", TextView.class);
    View view;
    // Each button is found once as a View, cast to its field type, and also kept as a plain View;
    // findRequiredView and castView throw IllegalStateException on a missing id or wrong class.
    view = Utils.findRequiredView(source, R.id.fg_guide_prev, "field 'prevBtn' and method 'onViewClicked'");
    target.prevBtn = Utils.castView(view, R.id.fg_guide_prev, "field 'prevBtn'", ImageButton.class);
    prevView = view;
    view.setOnClickListener(new GuidePrevClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fg_guide_start, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.fg_guide_start, "field 'startBtn'", Button.class);
    startView = view;
    view.setOnClickListener(new GuideStartClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fg_guide_next, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.fg_guide_next, "field 'nextBtn'", ImageButton.class);
    nextView = view;
    view.setOnClickListener(new GuideNextClickListener(this, target));
    target.dateTimePickerView = Utils.findRequiredViewAsType(source, R.id.fg_guide_dtpv, "field 'dateTimePickerView'", DateTimePickerView.class);
    target.pickerView1 = Utils.findRequiredViewAsType(source, R.id.fg_guide_pv1, "field 'pickerView1'", PickerView.class);
    target.pickerView2 = Utils.findRequiredViewAsType(source, R.id.fg_guide_pv2, "field 'pickerView2'", PickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind throws here, because the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.prevBtn = null;
    target.startBtn = null;
    target.nextBtn = null;
    target.dateTimePickerView = null;
    target.pickerView1 = null;
    target.pickerView2 = null;

    // Setting null drops the references the views hold to the listener objects built in the
    // constructor.
    prevView.setOnClickListener(null);
    prevView = null;
    startView.setOnClickListener(null);
    startView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
