/*
 * Builds the short player-facing strings shown after rewards, fights, experience gains and
 * level-ups. Each method is a stateless static that reads a domain object and concatenates text.
 * getMessage prefers a card won in a fight and otherwise delegates to message, which in turn
 * prefers a reward card over money.
 */
package com.obtarix.card.inn.utils;

import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.domain.mission.RewardDTO;
import com.obtarix.card.core.service.FightResult;

public class RewardUtils {


    public static String message(RewardDTO rewardDTO) {
        String rewardMessage;
        // A reward with a card reports only the card, and its money amount is not mentioned.
        if (rewardDTO.hasCard()) {
            rewardMessage = getRecivedCard(rewardDTO.getCard());
        } else {
            rewardMessage = "Obtain " + rewardDTO.getMoney() + " monets!";
        }
        return rewardMessage;
    }

    public static String getRecivedCard(Card card) {
        return "Received card " + card.getName();
    }


    public static String getMessage(FightResult result) {
        return result.hasCard() ? getRecivedCard(result.getCard()) : RewardUtils.message(result.getReward());
    }

    public static String getLoseMessage(FightResult result) {
        return getLoseMessage(result.getWoundedCard());
    }

    private static String getLoseMessage(Card woundedCard) {
        // Only POISON_1 yields "poisoned". Any other status, including null, yields "wounded",
        // because equals is called on the constant.
        return CardStatus.POISON_1.equals(woundedCard.getStatus()) ? woundedCard.getName() + " " + "poisoned" : woundedCard.getName() + " " + "wounded";
    }

    public static String getExperienceMessage(long exp) {
        return new StringBuilder()
                .append("Received ")
                .append(exp)
                .append(" EXP !")
                .toString();
    }

    public static String getLevelUpMessage(com.obtarix.card.character.domain.Character selectedCharacter) {
        return selectedCharacter.getName() + " got new level!!!" + " (" + "lv:" + selectedCharacter.getLeveler().getLevel() + ")";

    }

}
