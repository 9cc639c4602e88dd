/*
 * Callbacks the summary view uses: show the next queued message, or leave.
 */
package com.obtarix.card.summary.view.controller;

public interface ISummaryPresenter {

	void displayNextMessage();

	void exit();

}
