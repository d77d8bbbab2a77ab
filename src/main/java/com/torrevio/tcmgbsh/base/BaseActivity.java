/*
 * Base for activities that bind views with ButterKnife and compute screen-derived sizes before
 * handing off to subclass hooks, which are all empty by default. Subclasses supply the layout id
 * and may return a title bar view, which gets top padding equal to the status bar height, and a
 * move-to-top view, which starts hidden. It also builds a gray, centered text view for empty lists
 * whose text changes through notifyState; its static helpers are shared with BaseFragment.
 */
package com.torrevio.tcmgbsh.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.util.ActivityUtils;
import com.app.util.AppUtils;

/**
 * onCreate：setContentView(getLayoutId())、ButterKnife.bind、尺寸，然后依次
 * readIntentData、initIntentData、initDetailLayout、initViews、initView、scrollToSavedPosition。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected int screenWidth, screenHeight;
    protected int statusBarHeight, titleBarHeight;
    protected int baseSize, bannerHeight;

    private TextView stateView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks up views in the inflated
        // layout; the hooks below can then use bound fields.
        ButterKnife.bind(this);
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        titleBarHeight = AppUtils.getTitleBarHeight(this);
        // baseSize is a tenth of the screen width, e.g. 108 on a 1080 px screen, and the banner is
        // square at the full width.
        baseSize = screenWidth / 10;
        bannerHeight = screenWidth;

        View titleBar = getTitleBarView();
        if (titleBar != null) {
            titleBar.setPadding(0, statusBarHeight, 0, 0);
        }
        View moveTop = getMoveTopView();
        if (moveTop != null) {
            moveTop.setVisibility(View.GONE);
        }
        readIntentData();
        initIntentData();
        initDetailLayout();
        initViews();
        initView();
        scrollToSavedPosition();
    }

    protected View getTitleBarView() {
        return null;
    }

    /** 回到顶部按钮，开始时隐藏 */
    protected View getMoveTopView() {
        return null;
    }

    protected void readIntentData() {}

    protected void initIntentData() {}

    protected void initDetailLayout() {}

    protected void initViews() {}

    protected void initView() {}

    protected void scrollToSavedPosition() {}

    protected void initStatusBar() {
        ActivityUtils.initStatusBar(this);
    }

    protected View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    /** 列表的空数据视图，文字随 notifyState 变化 */
    protected View createEmptyView(ViewGroup parent) {
        // The empty view is three baseSize tall, e.g. 324 px on a 1080 px screen; notifyState
        // before this call does nothing because stateView is still null.
        stateView = stateView(parent, baseSize * 3);
        notifyState("", 0);
        return stateView;
    }

    protected void notifyState(String msg, int state) {
        showState(stateView, msg, state);
    }

    static TextView stateView(ViewGroup parent, int height) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    /** state 1：加载中；其他：msg，为空时“暂无数据” */
    static void showState(TextView view, String msg, int state) {
        if (view != null) view.setText(state == 1 ? "加载中…" : msg == null || msg.isEmpty() ? "暂无数据" : msg);
    }
}
