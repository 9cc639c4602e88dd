package com.obtarix.card.data;

/**
 * Kept in the saved game data; it holds nothing yet.
 */
public class QuestLog {
}
