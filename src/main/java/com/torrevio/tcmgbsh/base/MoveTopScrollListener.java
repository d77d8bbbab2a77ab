/*
 * Shows a back-to-top view once the list has scrolled past a given item index and hides it again
 * near the top.
 */
package com.torrevio.tcmgbsh.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** 列表的第一个可见项越过 after 时显示回到顶部按钮，回到前面时隐藏 */
public class MoveTopScrollListener extends RecyclerView.OnScrollListener {
    private final View moveTop;
    private final int after;

    public MoveTopScrollListener(View moveTop, int after) {
        this.moveTop = moveTop;
        this.after = after;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        // The list must use a LinearLayoutManager or a subclass. Example: with after 10, the view
        // shows once item 11 is first visible, and an empty list (-1) hides it.
        int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        moveTop.setVisibility(first > after ? View.VISIBLE : View.GONE);
    }
}
