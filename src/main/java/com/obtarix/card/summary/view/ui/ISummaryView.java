package com.obtarix.card.summary.view.ui;

import com.nornevel.engine2d.framework.view.IView;
import com.obtarix.card.core.domain.Card;

import java.util.List;

public interface ISummaryView extends IView {

	void showCards(List<Card> selectedCards);

	void displayMessage(String message);

}
