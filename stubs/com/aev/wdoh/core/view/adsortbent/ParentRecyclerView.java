// Stand-in for ParentRecyclerView (com.aev.wdoh.core.view.adsortbent, GroupAdapter's nested-scroll recycler): only the members this app calls.
package com.aev.wdoh.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentRecyclerView extends RecyclerView {
    private boolean enableConflict;
    private float downY;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leave a vertical drag to the touched row while that row can still scroll that way. */
    public void setEnableConflict(boolean enable) {
        enableConflict = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (enableConflict && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View child = findChildViewUnder(e.getX(), e.getY());
            float dy = e.getY() - downY;
            if (child != null && dy != 0 && child.canScrollVertically(dy > 0 ? -1 : 1)) return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
