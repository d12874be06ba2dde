/*
 * Callbacks for a clicked letter and for a correct answer, with a hint flag.
 */
package com.lorsavel.wow.listeners;

public interface MyModuleListener {

    public Boolean onKeyClicked(final String letter);
    public void onRightAnswer(boolean withHint);

}
