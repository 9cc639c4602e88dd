package com.obtarix.card.board.island.ui.card;

/**
 * Empty class declaring no fields, constructors or methods.
 */
public class CardWidget {
}
