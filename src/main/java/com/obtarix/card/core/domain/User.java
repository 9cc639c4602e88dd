/*
 * Player profile data for the card game: name, inventory, scenario, owned characters and current
 * city. Lombok generates accessors, and its equals and hashCode ignore superclass fields.
 */
package com.obtarix.card.core.domain;

import com.badlogic.gdx.graphics.Color;
import com.google.common.collect.Iterables;
import com.nornevel.engine2d.tools.view.Colors;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.map.domain.CityType;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class User extends Domain {
    private String name;
    private UserInventory inventory;
    private Scenario scenario;
    private List<Character> characters;
    private CityType city;


    /**
     * Returns the first character matching SELECTED_PRED; Guava's find throws
     * NoSuchElementException when none matches.
     */
    public Character getSelectedCharacter() {
        return Iterables.find(characters, Character.SELECTED_PRED);
    }

    /**
     * Ties each side of play to a display color.
     */
    public enum Player {
        USER(Colors.BLUE_LIGHT), CPU(Colors.RED), USER_2(Colors.GREEN);
        private final Color color;

        Player(Color color) {
            this.color = color;
        }

        public Color getColor() {
            return color;
        }
    }
}
