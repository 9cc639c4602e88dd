package com.obtarix.card.core.domain.mission;

import com.obtarix.card.core.domain.Card;

/**
 * What the player gets: a card, money or both. Either may be null.
 */
public class RewardDTO {

    private Card card;
    private Integer money;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * Checks the card only; money is checked by hasReward.
     */
    public boolean hasCard() {
        return card != null;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    /**
     * True when a money amount is set, so getMoney() can be read as an int.
     */
    public boolean hasReward() {
        // Checks money only, so a reward with just a card gives false. Reading getMoney() as an
        // int when this is false throws.
        return money != null;
    }
}
