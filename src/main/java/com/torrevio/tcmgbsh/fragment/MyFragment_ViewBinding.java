/*
 * Connects MyFragment's fields to views in the inflated menu layout and sets click listeners on
 * its four rows. The constructor looks up each required view by id, keeps the four row views so
 * unbind can later detach their listeners, and collects the rows, icons and arrows into
 * four-element lists. unbind can run only once: it nulls the fragment's fields and removes the
 * listeners so the fragment stops referencing the views, and a second call throws.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a repeated unbind is detected.
     */
    private MyFragment target;
    /**
     * The row views are kept only so unbind can remove the listeners set on them.
     */
    private View ll1View;
    private View ll2View;
    private View ll3View;
    private View ll4View;

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;
        // Each required lookup uses its label string only in the error raised when the id is
        // missing or the view has the wrong type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.fg_my_action_bar, "field 'actionBar'", RelativeLayout.class);
        // looked up only to require the view; not kept on the fragment
        RelativeLayout action = Utils.findRequiredViewAsType(source, R.id.fg_my_action, "field 'action'", RelativeLayout.class);
        target.actionBg = Utils.findRequiredView(source, R.id.fg_my_ab_bg, "field 'actionBg'");
        target.actionCard = Utils.findRequiredViewAsType(source, R.id.fg_my_ab_card, "field 'actionCard'", CardView.class);
        target.actionImg = Utils.findRequiredViewAsType(source, R.id.fg_my_ab_img, "field 'actionImg'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.fg_my_content, "field 'content'", LinearLayout.class);
        target.advContent = Utils.findRequiredViewAsType(source, R.id.my_adv_content, "field 'advContent'", RelativeLayout.class);
        View ll1, ll2, ll3, ll4;
        ll1 = Utils.findRequiredView(source, R.id.fg_my_ll1, "method 'linearLayoutOnClick'");
        ll1View = ll1;
        // Each listener receives both this binding and the fragment. The same four row views are
        // looked up again below to build the lls list.
        ll1.setOnClickListener(new MyFragmentLl1ClickListener(this, target));
        ll2 = Utils.findRequiredView(source, R.id.fg_my_ll2, "method 'linearLayoutOnClick'");
        ll2View = ll2;
        ll2.setOnClickListener(new MyFragmentLl2ClickListener(this, target));
        ll3 = Utils.findRequiredView(source, R.id.fg_my_ll3, "method 'linearLayoutOnClick'");
        ll3View = ll3;
        ll3.setOnClickListener(new MyFragmentLl3ClickListener(this, target));
        ll4 = Utils.findRequiredView(source, R.id.fg_my_ll4, "method 'linearLayoutOnClick'");
        ll4View = ll4;
        ll4.setOnClickListener(new MyFragmentLl4ClickListener(this, target));
        // listFilteringNull keeps the non-null entries in array order, so lls holds the rows in id
        // order 1 to 4, in step with icons and arrows.
        target.lls = Utils.listFilteringNull(new LinearLayout[]{
                Utils.findRequiredViewAsType(source, R.id.fg_my_ll1, "field 'lls'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_ll2, "field 'lls'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_ll3, "field 'lls'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_ll4, "field 'lls'", LinearLayout.class),
        });
        target.icons = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.fg_my_icon1, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_icon2, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_icon3, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_icon4, "field 'icons'", ImageView.class),
        });
        target.arrows = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.fg_my_arrow1, "field 'arrows'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_arrow2, "field 'arrows'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_arrow3, "field 'arrows'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.fg_my_arrow4, "field 'arrows'", ImageView.class),
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling the field lets the clearing below still reach
        // the fragment.
        MyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching the views again.
        this.target = null;
        target.actionBar = null;
        target.actionBg = null;
        target.actionCard = null;
        target.actionImg = null;
        target.content = null;
        target.advContent = null;
        target.lls = null;
        target.icons = null;
        target.arrows = null;
        // Listeners are detached before the references are dropped, so the rows no longer call
        // back into the fragment.
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
        ll3View.setOnClickListener(null);
        ll3View = null;
        ll4View.setOnClickListener(null);
        ll4View = null;
    }
}
