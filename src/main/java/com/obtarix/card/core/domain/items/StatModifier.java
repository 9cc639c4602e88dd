/*
 * Wraps a single StatusModifierType as the type of a modifier.
 */
package com.obtarix.card.core.domain.items;

public class StatModifier {
    private StatusModifierType type;
}
