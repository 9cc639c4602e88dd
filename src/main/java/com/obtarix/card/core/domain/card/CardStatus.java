/*
 * Card health states with display labels, plus a damage adjustment for each state.
 */
package com.obtarix.card.core.domain.card;

public enum CardStatus {
    FINE("Fine"), WOUNDED("Wounded"), POISON_1("Poisoned");

    private String name;

    public String getName() {
        return name;
    }

    private CardStatus(String name) {
        this.name = name;
    }

    public static CardStatus[] getAnomalies() {
        return new CardStatus[]{WOUNDED, POISON_1};
    }


    /**
     * WOUNDED sets damage to 0; POISON_1 scales it by 0.8 and truncates to int, e.g. 7 becomes 5;
     * FINE returns it unchanged.
     */
    public int getDamage(int currentDamage) {
        if (WOUNDED.equals(this)) {
            currentDamage = 0;
        } else if (POISON_1.equals(this)) {
            currentDamage *= 0.8f;
        }
        return currentDamage;
    }
}
