package com.torrevio.tcmgbsh.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

public class MyVideoPlayer extends JzvdStd {

    /** 本版 JzvdStd 的 posterImageView */
    public ImageView thumbImageView;

    /** 全屏播放时 Jzvd 用它反射创建 */
    public MyVideoPlayer(Context context) {
        super(context);
        thumbImageView = posterImageView;
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }

    /** 播放/暂停切换；暂停时显示 startView（播放标志），播放时隐藏 */
    public void startPlay(View startView) {
        if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
            startView.setVisibility(View.VISIBLE);
        } else {
            if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            } else {
                startVideo();
            }
            startView.setVisibility(View.GONE);
        }
    }
}
