/*
 * Base for fragments that bind views with ButterKnife and share size units derived from the screen
 * width. Sizes are set in onAttach so they are ready when onCreateView runs the hooks; if a
 * subclass returns a top view, it is hidden and handed to a MoveTopScrollListener on the first
 * RecyclerView found in the layout. The binding is released in onDestroyView. Like BaseActivity,
 * it keeps one empty-state text view whose text changes through showLoading.
 */
package com.torrevio.tcmgbsh.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
    /** 屏宽的 1/8、1/7、1/12，spacing 为 unit 的 1/3 */
    protected int unitHeight, buttonSize, unit, spacing;

    private TextView stateView;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        screenWidth = BaseApplication.getScreenWidth();
        statusBarHeight = AppUtils.getStatusBarHeight(requireActivity());
        // On a 1080 px screen: unitHeight 135, buttonSize 154, unit 90, spacing 30.
        unitHeight = screenWidth / 8;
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
            // listOf returns null when the layout holds no RecyclerView, so returning a top view
            // requires a list in the layout.
            listOf(view).addOnScrollListener(new MoveTopScrollListener(top, 0));
        }
        return view;
    }

    /** view 中的第一个列表 */
    private static RecyclerView listOf(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = listOf(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled after unbinding, so a second call skips unbinding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void loadData() {}

    /** 基类不调用，子类自己在需要时调用 */
    protected void setupViews() {}

    protected void initViews() {}

    protected void setupRecycler() {}

    protected void initLayout() {}

    protected void loadAdv() {}

    /** 回到顶部按钮，开始时隐藏，列表滚过第一项后显示 */
    protected View getTopView() {
        return null;
    }

    protected void initData() {
        // Only switches the empty view to its default text; before createEmptyView it changes
        // nothing, since stateView is null.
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
        return stateView = BaseActivity.stateView(parent, unit * 3);
    }

    protected void showLoading(String msg, int state) {
        BaseActivity.showState(stateView, msg, state);
    }
}
