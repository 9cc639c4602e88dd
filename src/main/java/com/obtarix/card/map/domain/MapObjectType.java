/*
 * Kinds of map location, one of which is assigned to each CityType constant.
 */
package com.obtarix.card.map.domain;

public enum MapObjectType {

    CITY,

    FORREST,

    MOUNTAINS,

    CAVE;
}
