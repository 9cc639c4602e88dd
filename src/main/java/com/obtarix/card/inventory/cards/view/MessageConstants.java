/*
 * Text that the card list shows when there are no cards to list.
 */
package com.obtarix.card.inventory.cards.view;

public class MessageConstants {
	public static final String NO_CARD_TO_DISPLAY = "No cards to display";
	
}
