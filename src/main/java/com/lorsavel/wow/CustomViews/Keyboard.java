/*
 * Lays out the answer's letters plus random uppercase fillers across two rows of keysPerRow,
 * shuffled, and remembers which keys came from the padding. A tap goes through onKeyClicked to the
 * activity's MyModuleListener, and the key hides only when the activity accepts the letter;
 * addLast and addAll show used keys again in step with the answer's undo. Hint methods pick keys
 * through findFreeKey or the filler set, and the keys they hide never enter used, so undo cannot
 * bring them back. The activity must implement MyModuleListener.
 */
package com.lorsavel.wow.CustomViews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.listeners.KeyLetterViewListener;
import com.lorsavel.wow.listeners.MyModuleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

/**
 * The letter keyboard: the answer's letters plus filler letters, shuffled over two rows. A key
 * the answer takes is used up until the answer gives its letter back.
 */
public class Keyboard implements KeyLetterViewListener {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private Activity activity;
    private ArrayList<KeyLetterView> keys = new ArrayList<>();
    private HashSet<KeyLetterView> fillers = new HashSet<>();
    //keys taken by the answer, in the order they were tapped
    private ArrayList<KeyLetterView> used = new ArrayList<>();

    public Keyboard(Activity activity, String answer, LinearLayout up, LinearLayout down, LayoutInflater inflater, int keysPerRow) {
        this.activity = activity;
        ArrayList<String> letters = new ArrayList<>();
        for (char letter : answer.toCharArray()) {
            letters.add(String.valueOf(letter));
        }
        int answerLetters = letters.size();
        Random random = new Random();
        // Pads to exactly 2 * keysPerRow keys, e.g. answer CAT with keysPerRow 6 gives 3 answer
        // letters and 9 fillers; an answer longer than that gets no filler and every key past the
        // first row lands in the down row, e.g. 14 letters gives 6 up and 8 down.
        while (letters.size() < 2 * keysPerRow) {
            letters.add(String.valueOf(ALPHABET.charAt(random.nextInt(ALPHABET.length()))));
        }
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < letters.size(); i++) {
            order.add(i);
        }
        // Only the positions are shuffled, so letters keeps answer letters first and padding
        // after, which the filler test below relies on.
        Collections.shuffle(order, random);

        up.removeAllViews();
        down.removeAllViews();
        for (int i = 0; i < order.size(); i++) {
            LinearLayout row = i < keysPerRow ? up : down;
            KeyLetterView key = (KeyLetterView) inflater.inflate(R.layout.key_letter, row, false);
            key.setLetter(letters.get(order.get(i)));
            key.setKeyLetterViewListener(this);
            row.addView(key);
            keys.add(key);
            // order.get(i) is the letter's index before the shuffle, so indices at or past
            // answerLetters mark padding even when a filler happens to equal an answer letter.
            if (order.get(i) >= answerLetters) {
                fillers.add(key);
            }
        }
    }

    @Override
    public Boolean onKeyClicked(KeyLetterView keyLetterView) {
        WordagramApplication.getInstance().playClickLetterSound();
        Boolean added = ((MyModuleListener) activity).onKeyClicked(keyLetterView.getLetter());
        if (added) {
            // Stops any hint blink on this key before it is hidden and recorded for undo.
            keyLetterView.clearAnimation();
            keyLetterView.setVisibility(View.INVISIBLE);
            used.add(keyLetterView);
        }
        return added;
    }

    public void addAll() {
        for (KeyLetterView key : used) {
            key.setVisibility(View.VISIBLE);
        }
        used.clear();
    }

    /**
     * Brings back only the most recently tapped key, matching Answer.removeLastLetter, which
     * clears the slot filled last from the keyboard.
     */
    public void addLast() {
        if (!used.isEmpty()) {
            used.remove(used.size() - 1).setVisibility(View.VISIBLE);
        }
    }

    //uses up a free key for a letter that a hint placed
    public void removeLetter(String letter) {
        // The hint uses up the same letter the answer now holds, preferring an answer key so a
        // lookalike filler is not kept while the real key stays.
        KeyLetterView key = findFreeKey(letter);
        if (key != null) {
            key.clearAnimation();
            key.setVisibility(View.INVISIBLE);
        }
    }

    //takes away the free filler keys; true when it removed any
    public boolean removeSomeLetters() {
        boolean removed = false;
        // Hides every visible filler at once, leaving only the answer's own keys plus any answer
        // keys already used; a second call finds none and returns false.
        for (KeyLetterView key : fillers) {
            if (key.getVisibility() == View.VISIBLE) {
                key.setVisibility(View.INVISIBLE);
                removed = true;
            }
        }
        return removed;
    }

    public void setBlinkAnimation(String letter) {
        KeyLetterView key = findFreeKey(letter);
        if (key != null) {
            // Pulses between full and 20 % opacity, 500 ms each way, until a tap or removeLetter
            // clears it.
            Animation blink = new AlphaAnimation(1.0f, 0.2f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            key.startAnimation(blink);
        }
    }

    //a visible key with this letter, one of the answer's own keys before a filler
    private KeyLetterView findFreeKey(String letter) {
        // The last visible matching filler is kept only as a fallback; null comes back when no
        // visible key shows the letter.
        KeyLetterView filler = null;
        for (KeyLetterView key : keys) {
            if (key.getVisibility() == View.VISIBLE && key.getLetter().equals(letter)) {
                if (!fillers.contains(key)) {
                    return key;
                }
                filler = key;
            }
        }
        return filler;
    }
}
