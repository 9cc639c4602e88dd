/*
 * Lombok data holder for one player's grid and owned field elements, with lookups by element
 * equality and by the card shown inside an element's view.
 */
package com.obtarix.card.board.island.ui.board.store;

import com.nornevel.engine2d.framework.view.component.Grid;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import lombok.Data;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

@Data
@ToString
public class PlayerData {
    private Grid grid;
    private User.Player player;
    private List<FieldElement> fields = new ArrayList<>();

    public boolean hasField(FieldElement field) {
        return  fields.contains(field);
    }

    /**
     * Returns the first field whose view's card equals the given card, or null when none match;
     * every stored element needs a non-null view and card, or the call chain throws.
     */
    public FieldElement getField(Card selectedCard) {
        FieldElement foundField = null;
        for (FieldElement el :
                fields) {
            if (el.getCardView().getCard().equals(selectedCard)) {
                foundField = el;
                break;
            }
        }
        return foundField;
    }

    /**
     * List.remove(Object) drops only the first equal element, so a duplicate added twice stays
     * once.
     */
    public void remove(FieldElement elToREmove) {
        fields.remove(elToREmove);
    }
}
