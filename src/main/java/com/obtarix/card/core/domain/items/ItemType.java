/*
 * Enumerates the kinds an Item's itemType field can take.
 */
package com.obtarix.card.core.domain.items;

public enum ItemType {
    SWORD, GLOVE, RING, RING_WITH_DIAMOND, DIAMOND, SHAFIRE, AMYTEST
}
