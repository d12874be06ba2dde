/*
 * Keeps each key's letter in a field apart from its shown text, and passes each tap of the key to
 * one listener set from outside; until a listener is set, taps do nothing.
 */
package com.lorsavel.wow.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorsavel.wow.listeners.KeyLetterViewListener;

/**
 * One key of the letter keyboard; a tap is reported to its KeyLetterViewListener.
 */
public class KeyLetterView extends TextView implements View.OnClickListener {

    private String letter;
    private KeyLetterViewListener listener;

    public KeyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so callers attach a KeyLetterViewListener instead,
        // and a later setOnClickListener call would cut this path.
        setOnClickListener(this);
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
        setText(letter);
    }

    public void setKeyLetterViewListener(KeyLetterViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onKeyClicked(this);
        }
    }
}
