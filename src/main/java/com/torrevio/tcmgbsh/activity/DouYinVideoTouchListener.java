package com.torrevio.tcmgbsh.activity;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.util.widget.MyVideoPlayer;

/**
 * A tap (DOWN then UP) plays or pauses the touched video.
 */
class DouYinVideoTouchListener implements RecyclerView.OnItemTouchListener {
    final DouYinVideoActivity activity;

    DouYinVideoTouchListener(DouYinVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // 记录手指触摸的状态
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // 上一次记录的动作为按下时，交给播放器处理
            if (activity.lastTouchAction == MotionEvent.ACTION_DOWN) {
                if (null == activity.startView) {
                    activity.startView = rv.findViewById(R.id.item_douyin_start);
                }
                MyVideoPlayer videoPlayer = rv.findViewById(R.id.item_douyin_video);
                videoPlayer.startPlay(activity.startView);
                activity.lastTouchAction = e.getAction();
                // Taking a tap's UP sends the list items a CANCEL, so they see no click. DOWN and
                // a swipe's moves stay with the list, which scrolls and snaps.
                return true;
            }
        }
        activity.lastTouchAction = e.getAction();
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
