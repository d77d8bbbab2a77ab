package com.torrevio.tcmgbsh.task;

/**
 * 倒计时任务：start() 后由 AppUtils.tickSeconds/tickMillis 按节拍调用 update，
 * 剩余数大于 0 时回调 onTick，到 0（或以下）时回调 onFinish，只一次；start() 之前的节拍被忽略。
 */
public abstract class CountDownTask {

    private boolean started;
    private boolean finished;

    public void start() {
        started = true;
    }

    public final void update(long remaining) {
        if (!started || finished) return;
        if (remaining > 0) {
            onTick(remaining);
        } else {
            finished = true;
            onFinish();
        }
    }

    /** 剩余数（tickSeconds 为秒） */
    protected void onTick(long remaining) {
    }

    protected abstract void onFinish();
}
