/*
 * Declares an item with name, type, stat modifier and cost fields.
 */
package com.obtarix.card.core.domain.items;

import java.util.List;

public class Item {
    private String name;
    private ItemType itemType;
    private List<StatModifier> statModifiers;
    private Float cost;
}
