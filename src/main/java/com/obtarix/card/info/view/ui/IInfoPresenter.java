/*
 * Callbacks TipsView uses to read the page state and change pages.
 */
package com.obtarix.card.info.view.ui;

public interface IInfoPresenter {

    public Paggination getPaggination();

    public void showNext();

    public void showPrev();
}
