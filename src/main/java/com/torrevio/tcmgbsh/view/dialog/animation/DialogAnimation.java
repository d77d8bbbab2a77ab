/*
 * Kinds of show animation MagicDialog can play; FadeIn is the only one.
 */
package com.torrevio.tcmgbsh.view.dialog.animation;

public enum DialogAnimation {
    FadeIn
}
