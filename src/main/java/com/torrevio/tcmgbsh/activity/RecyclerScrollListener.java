package com.torrevio.tcmgbsh.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Detail list scrolling: the move-to-top button shows once the header is gone, and the title bar
 * fades in as the header scrolls away.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final DetailActivity activity;

    RecyclerScrollListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        if (first != activity.lastIndex) {
            activity.lastIndex = first;
            activity.moveTop.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        }
        // Fully faded in once half of the header has scrolled out.
        View header = manager.findViewByPosition(0);
        int alpha = 255;
        if (header != null) {
            alpha = Math.min(255, -header.getTop() * 255 / Math.max(1, header.getHeight() / 2));
        }
        if (alpha != activity.headerAlpha || dy == 0) {
            activity.updateHeaderAlpha(alpha);
        }
    }
}
