/*
 * Callback for a clicked key letter view; the result is a Boolean.
 */
package com.lorsavel.wow.listeners;

import com.lorsavel.wow.CustomViews.KeyLetterView;

public interface KeyLetterViewListener {
    public Boolean onKeyClicked(KeyLetterView keyLetterView);
}
