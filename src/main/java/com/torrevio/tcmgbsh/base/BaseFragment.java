package com.torrevio.tcmgbsh.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.util.AppUtils;

/**
 * onCreateView：加载 getLayoutId()、ButterKnife.bind，然后依次调用 loadData、initViews、setupRecycler。
 * 尺寸在 onAttach 中算好。
 */
public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;
    protected int screenWidth, statusBarHeight;
    /** 屏宽的 1/20 */
    protected int unitHeight;
    /** 屏宽的 1/7 */
    protected int buttonSize;
    /** 屏宽的 1/12，spacing 为其 1/3 */
    protected int unit, spacing;

    private TextView stateView;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        screenWidth = BaseApplication.getScreenWidth();
        statusBarHeight = AppUtils.getStatusBarHeight(requireActivity());
        unitHeight = screenWidth / 20;
        buttonSize = screenWidth / 7;
        unit = screenWidth / 12;
        spacing = unit / 3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        loadData();
        initViews();
        setupRecycler();
        View top = getTopView();
        if (top != null) {
            top.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void loadData() {
    }

    /** 由子类在需要时调用（如 onActivityCreated） */
    protected void setupViews() {
    }

    protected void initViews() {
    }

    protected void setupRecycler() {
    }

    protected void initLayout() {
    }

    protected void loadAdv2() {
    }

    /** 回到顶部按钮，开始时隐藏 */
    protected View getTopView() {
        return null;
    }

    /** 数据准备前空数据视图显示“暂无数据” */
    protected void initData() {
        showLoading("", 0);
    }

    protected String getResString(int id) {
        return getResources().getString(id);
    }

    protected String formatResString(int id, Object... args) {
        return getResources().getString(id, args);
    }

    protected View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    /** 列表的空数据视图，文字随 showLoading 变化 */
    protected View createEmptyView(ViewGroup parent) {
        stateView = new TextView(parent.getContext());
        stateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unit * 3));
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.GRAY);
        return stateView;
    }

    /** state 1：加载中；其他：msg，为空时“暂无数据” */
    protected void showLoading(String msg, int state) {
        if (stateView != null) {
            stateView.setText(state == 1 ? "加载中…" : (msg == null || msg.isEmpty() ? "暂无数据" : msg));
        }
    }
}
