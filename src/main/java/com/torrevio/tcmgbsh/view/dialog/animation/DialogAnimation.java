package com.torrevio.tcmgbsh.view.dialog.animation;

/**
 * 对话框出现的动画
 */
public enum DialogAnimation {
    FadeIn
}
