/*
 * Holds the base price for each card type, found by a linear scan over the constants.
 */
package com.obtarix.card.core.domain.card;

import com.obtarix.card.core.domain.CardType;

public enum CardDefaultPrice {

    /**
     * Each constant pairs a CardType with its price; if a CardType were listed twice, the first
     * constant in declaration order would win.
     */
    DEUS_MACHINA(CardType.DEUS_MACHINA, 5000), DOUBLE_HEAD_DRAGON(CardType.DOUBLE_HEAD_DRAGON, 800), DEATH_RIPPER(CardType.DEATH_RIPPER, 1000), DARK_ARCHANGEL(
            CardType.DARK_ARCHANGEL, 400), DARK_ELF(CardType.DARK_ELF, 750), FIRE_GUARDIAN(CardType.FIRE_GUARDIAN, 500), GREEN_MONSTER(
                    CardType.GREEN_MONSTER, 50), WATER_MONSTER(CardType.WATER_MONSTER, 50), PHOENIX(CardType.PHOENIX, 100), HEADLESS_RIDER_20(
                            CardType.HEADLESS_RIDER_20, 250), SUCCUBUS(CardType.SUCCUBUS, 777), DEATH_SKULL(CardType.DEATH_SKULL, 100), HALBARD_GENERAL(
                                    CardType.HALBARD_GENERAL, 400), BEHEMOT(CardType.BEHEMOT, 200), WILD_WOLF(CardType.WILD_WOLF, 50), ICE_LADY(
                                            CardType.ICE_LADY, 300), ANDRO_SPHINX(CardType.ANDRO_SPHINX, 400), CULT_STRIKER(CardType.CULT_STRIKER,
                                                    2300), CULT_ASSASIN(CardType.CULT_ASSASIN, 2300), CULT_PRIEST(CardType.CULT_PRIEST, 1500), DARK_PULP(
                                                            CardType.DARK_PULP, 1500), DEUS_MACHINA_UPGRADED(CardType.DEUS_MACHINA_UPGRADED, 10000), HAN(CardType.HAN,
                                                                    4000), HOMUNCULUS(CardType.HOMUNCULUS, 2000);

    private CardType cardType;
    private int price;

    private CardDefaultPrice(CardType cardType, int price) {
        this.cardType = cardType;
        this.price = price;
    }


    /**
     * Returns the price of the first constant whose type equals the argument, e.g.
     * CardType.PHOENIX gives 100. A type with no constant, or a null argument, falls through the
     * loop to the exception.
     */
    public static int getPrice(CardType cardType) {
        for (CardDefaultPrice cp : CardDefaultPrice.values()) {
            if (cp.cardType.equals(cardType)) {
                return cp.price;
            }
        }


        // No message is attached, so callers see only the exception type.
        throw new IllegalArgumentException();
    }


}
