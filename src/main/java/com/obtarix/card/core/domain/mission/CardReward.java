/*
 * Mission reward that grants one random card of a fixed level and can be resolved from its
 * constant name.
 */
package com.obtarix.card.core.domain.mission;

import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.factory.CardFactory;

public enum CardReward implements MissionReward {

    CARD_LEVEL_7(7), CARD_LEVEL_6(6), CARD_LEVEL_5(5), CARD_LEVEL_4(4);

    private int level;

    CardReward(int level) {
        this.level = level;
    }


    public String getName() {
        return "Card";
    }

    /**
     * Draws one card at this level from CardFactory on each call, so repeated calls can yield
     * different cards.
     */
    public Card getCard() {
        return CardFactory.getRandomCards(1, level).get(0);

    }


    /**
     * Returns null instead of throwing when the string names no constant or is null.
     */
    public static MissionReward get(String reward) {
        MissionReward missionReward = null;
        try {
            missionReward = valueOf(reward);
        } catch (Exception e) {

        }
        return missionReward;
    }

}
