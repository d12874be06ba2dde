/*
 * Callbacks a dialog's host implements to advance levels, report hints and share.
 */
package com.lorsavel.wow.listeners;

public interface DialogListener {

    public void onNextLevel();
    public void onHintUsed(int hintType);
    public void facebookShare();
}
