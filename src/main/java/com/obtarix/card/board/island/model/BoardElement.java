/*
 * One board cell at a row and column, with its card, owning player, elemental type, damage text
 * colour and damage. Lombok's @Data supplies the accessors, plus equals and hashCode over all
 * fields.
 */
package com.obtarix.card.board.island.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obtarix.card.board.island.ui.utils.WeatherConditionActorFactory;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class BoardElement extends Object {

    public enum BoardElementType {

        FIRE,
        THUNDER,
        HEAL,
        NONE,
        NOT_EXIST;

        public Actor createWeatherCondition(float elementSize) {
            return WeatherConditionActorFactory.create(this, elementSize);
        }

    }

    private int row;
    private int column;
    private Card card;
    private User.Player player;
    private BoardElementType type = BoardElementType.NONE;
    private Color damageTextColor;
    private int damage;


    /**
     * Takes the column first and the row second, the reverse of the field order.
     */
    public boolean is(int col, int row) {
        return this.row == row && column == col;
    }

    /**
     * Any type other than NONE counts, NOT_EXIST included, so getDamage returns the damage field
     * for such a cell.
     */
    public boolean isElementalField() {
        return !BoardElementType.NONE.equals(type);
    }

    /**
     * On a weather field the damage worked out for it (0 included) takes precedence over card
     * damage; elsewhere a card is required here or a null dereference occurs.
     */
    public int getDamage() {
        return isElementalField() ? damage : card.getDamage();
    }

    public boolean hasCard() {
        return card != null;
    }

    /**
     * Example: an empty FIRE cell accepts a card, but an empty NOT_EXIST cell does not.
     */
    public boolean canPutCard() {
        return card == null && !BoardElementType.NOT_EXIST.equals(type);
    }
}
