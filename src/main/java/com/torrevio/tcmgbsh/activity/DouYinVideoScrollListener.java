/*
 * Starts the player on the page the pager settles on, reading snapHelper and layoutManager from
 * the video pager activity.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.util.widget.MyVideoPlayer;

import cn.jzvd.Jzvd;

/**
 * Plays the video of the page the pager settles on.
 */
class DouYinVideoScrollListener extends RecyclerView.OnScrollListener {
    private final DouYinVideoActivity activity;

    DouYinVideoScrollListener(DouYinVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The settled page is only known once scrolling stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        View page = activity.snapHelper.findSnapView(activity.layoutManager);
        if (page == null) return;
        MyVideoPlayer player = page.findViewById(R.id.item_douyin_video);
        // A page that is already playing is left alone, so its video does not restart.
        if (player.state != Jzvd.STATE_PLAYING) {
            player.startVideo();
        }
    }
}
