/*
 * ViewPager that neither intercepts nor handles touch, so swipes never turn a page and only page
 * changes made in code do.
 */
package com.torrevio.tcmgbsh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** 引导页只用上一步/下一步按钮翻页，不能滑动 */
public class GuideViewPager extends ViewPager {

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false also leaves touches to child views such as buttons.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
