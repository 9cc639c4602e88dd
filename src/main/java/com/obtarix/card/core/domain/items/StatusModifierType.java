/*
 * Modifier kinds: four IMMUNE_ constants, two attribute constants and GAIN_EXPERIENCE.
 */
package com.obtarix.card.core.domain.items;

public enum StatusModifierType {
    IMMUNE_LIGHTING,
    IMMUNE_FIRE,
    IMMUNE_ILL,
    IMMUNE_DAMAGED,

    ATTACK_ATTR,
    LIFE_ATTR,

    GAIN_EXPERIENCE
}
