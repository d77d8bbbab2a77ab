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
 * onCreate：setContentView(getLayoutId())、ButterKnife.bind、尺寸，然后依次调用
 * readIntentData、initIntentData、initDetailLayout、initViews、initView、scrollToSavedPosition。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected int screenWidth, screenHeight;
    protected int statusBarHeight, titleBarHeight;
    /** 界面基本尺寸：屏宽的 1/10 */
    protected int baseSize;
    protected int bannerHeight;

    private TextView stateView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        titleBarHeight = AppUtils.getTitleBarHeight(this);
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

    /** 需要让出状态栏高度的标题栏，没有为 null */
    protected View getTitleBarView() {
        return null;
    }

    /** 回到顶部按钮，开始时隐藏 */
    protected View getMoveTopView() {
        return null;
    }

    protected void readIntentData() {
    }

    protected void initIntentData() {
    }

    protected void initDetailLayout() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void scrollToSavedPosition() {
    }

    protected void initStatusBar() {
        ActivityUtils.initStatusBar(this);
    }

    protected View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    /** 列表的空数据视图，文字随 notifyState 变化 */
    protected View createEmptyView(ViewGroup parent) {
        stateView = new TextView(parent.getContext());
        stateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseSize * 3));
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.GRAY);
        notifyState("", 0);
        return stateView;
    }

    /** state 1：加载中；其他：msg，为空时“暂无数据” */
    protected void notifyState(String msg, int state) {
        if (stateView != null) {
            stateView.setText(state == 1 ? "加载中…" : (msg == null || msg.isEmpty() ? "暂无数据" : msg));
        }
    }
}
