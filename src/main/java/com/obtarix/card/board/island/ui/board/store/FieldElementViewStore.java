/*
 * Keeps two separate collections of field elements: one shared board list, and a PlayerData per
 * player that holds that player's grid and own fields. Player entries are created on first lookup,
 * so every player-scoped method except hasPlayerData inserts an empty entry for a player not seen
 * before. Position lookups scan a list in order and return the first match or null. Removing a
 * player's field touches only that player's list, never the board list.
 */
package com.obtarix.card.board.island.ui.board.store;

import com.nornevel.engine2d.framework.view.component.Grid;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FieldElementViewStore {
    private final HashMap<User.Player, PlayerData> playersGridData = new HashMap<>();

    private final List<FieldElement> gameFieldElements = new ArrayList<>();

    /**
     * Returns the live backing list, so changes made by the caller show up in the store.
     */
    public List<FieldElement> getFields() {
        return gameFieldElements;
    }

    /**
     * Lazily creates and registers an empty PlayerData tagged with the player, so the result is
     * never null for any player key, including null.
     */
    public PlayerData getPlayerData(User.Player player) {
        if(!playersGridData.containsKey(player)) {
            PlayerData playerData = new PlayerData();
            playerData.setPlayer(player);
            this.playersGridData.put(player, playerData);
        }
        return playersGridData.get(player);
    }

    public boolean isPlayersField(User.Player player, FieldElement field) {
        return getPlayerData(player).hasField(field);
    }

    /**
     * Requires the player's grid to have been set first, because equals is called on it and a
     * fresh PlayerData has no grid.
     */
    public boolean isGridPlayer(Grid grid, User.Player player) {
        return getPlayerData(player).getGrid().equals(grid);
    }

    public void addBoardField(FieldElement fieldElement) {
        this.gameFieldElements.add(fieldElement);
    }

    public FieldElement getField(User.Player player, Card card) {
        return getPlayerData(player).getField(card);
    }

    public void removePlayerField(User.Player player, FieldElement elToREmove) {
        getPlayerData(player).remove(elToREmove);
    }

    /**
     * Searches only the shared board list; a field held only in a player's list is not found here.
     */
    public FieldElement getFieldByPos(int col, int row) {
        return getByPos(col, row, gameFieldElements);
    }

    /**
     * Swaps the column-first arguments into isPosition's row-first order; for col 2, row 5 it
     * matches the element whose row is 5 and col is 2.
     */
    private FieldElement getByPos(Integer col, Integer row, List<FieldElement> fields) {
        for ( FieldElement element : fields) {
            if (element.isPosition(row, col)) {
                return element;
            }
        }
        return null;
    }

    public boolean isBoardFieldEmpty() {
        return gameFieldElements.isEmpty();
    }

    public boolean hasPlayerData(User.Player player) {
        return playersGridData.containsKey(player);
    }

    /**
     * Unlike hasPlayerData, this creates an empty entry for an unknown player and then returns
     * null.
     */
    public FieldElement getPlayerFieldByPos(User.Player player, Integer col, Integer row) {
        return getByPos(col, row, getPlayerData(player).getFields());
    }
}
