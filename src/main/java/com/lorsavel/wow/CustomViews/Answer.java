package com.lorsavel.wow.CustomViews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.listeners.MyModuleListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * The answer slots, one per letter. Letters from the keyboard fill the first empty slot and can be
 * taken back; letters placed by a hint stay. A full answer is checked once the current event ends.
 */
public class Answer {

    private Activity activity;
    private String answer;
    private LinearLayout layout;
    private TextView[] slots;
    //slots filled from the keyboard, in the order they were filled
    private ArrayList<Integer> placed = new ArrayList<>();

    public Answer(Activity activity, String answer, LinearLayout layout, LayoutInflater inflater) {
        this.activity = activity;
        this.answer = answer;
        this.layout = layout;
        layout.removeAllViews();
        slots = new TextView[answer.length()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = (TextView) inflater.inflate(R.layout.answer_letter, layout, false);
            layout.addView(slots[i]);
        }
    }

    public boolean addLetter(String letter) {
        for (int i = 0; i < slots.length; i++) {
            if (isEmpty(i)) {
                slots[i].setText(letter);
                placed.add(i);
                checkWhenFull();
                return true;
            }
        }
        return false;
    }

    //places the right letter in a random empty slot and returns it, or null when none is empty
    public String addRandomLetter() {
        ArrayList<Integer> empty = new ArrayList<>();
        for (int i = 0; i < slots.length; i++) {
            if (isEmpty(i)) {
                empty.add(i);
            }
        }
        if (empty.isEmpty()) {
            return null;
        }
        int slot = empty.get(new Random().nextInt(empty.size()));
        String letter = String.valueOf(answer.charAt(slot));
        slots[slot].setText(letter);
        checkWhenFull();
        return letter;
    }

    public void removeLastLetter() {
        if (!placed.isEmpty()) {
            slots[placed.remove(placed.size() - 1)].setText("");
        }
    }

    public void removeAllLetters() {
        for (int slot : placed) {
            slots[slot].setText("");
        }
        placed.clear();
    }

    public int getNumberOfFilledLetters() {
        int filled = 0;
        for (int i = 0; i < slots.length; i++) {
            if (!isEmpty(i)) {
                filled++;
            }
        }
        return filled;
    }

    private boolean isEmpty(int slot) {
        return slots[slot].getText().length() == 0;
    }

    //posted, so that the key or hint that filled the last slot finishes before the next level is built
    private void checkWhenFull() {
        if (getNumberOfFilledLetters() == slots.length) {
            layout.post(new Runnable() {
                @Override
                public void run() {
                    StringBuilder word = new StringBuilder();
                    for (TextView slot : slots) {
                        word.append(slot.getText());
                    }
                    if (word.length() != slots.length) {
                        return;
                    }
                    if (word.toString().equals(answer)) {
                        ((MyModuleListener) activity).onRightAnswer(false);
                    } else {
                        WordagramApplication.getInstance().playWrongFillSound();
                    }
                }
            });
        }
    }
}
