/*
 * Lists the places on the map. Each has an order from 1 to 7, a map object type, an array of level
 * values and a background image. Each order has exactly one CITY constant and a mix of caves and
 * forests. Static helpers select places by order or type.
 */
package com.obtarix.card.map.domain;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.obtarix.card.core.view.Backgrounds;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public enum CityType {

    SANTARI(1, MapObjectType.CITY, new int[] { 8 }, Backgrounds.CITY),

    SANTARI_CAVE(1, MapObjectType.CAVE, new int[] { 8 }, Backgrounds.CAVE),

    SANTARI_FOREST(1, MapObjectType.FORREST, new int[] { 8 }, "data/backgrounds/red_tree_by_tomprante-d84oe0x.jpg"),

    RELOSEO(2, MapObjectType.CITY, new int[] { 7, 8, 8, 8 }, Backgrounds.CITY_4),

    RELOSEO_CAVE(2, MapObjectType.CAVE, new int[] { 7, 8 }, Backgrounds.CAVE_3),

    CAES(3, MapObjectType.CITY, new int[] { 6, 7, 7, 8, 8 }, Backgrounds.CITY_3),

    CAES_FOREST_1(3, MapObjectType.FORREST, new int[] { 8, 8, 8 }, Backgrounds.PASSAGE_1),

    CAES_FOREST_2(3, MapObjectType.FORREST, new int[] { 6, 6 }, Backgrounds.PASSAGE_3),

    CAES_FOREST_3(3, MapObjectType.FORREST, new int[] { 7, 7 }, Backgrounds.PASSAGE_2),

    NORMAYS(4, MapObjectType.CITY, new int[] { 6, 7, 7, 8, 8 }, Backgrounds.CITY_5),

    NORMAYS_CAVE(4, MapObjectType.CAVE, new int[] { 7, 8, 8 }, Backgrounds.CAVE_3),

    NORMAYS_FOREST(4, MapObjectType.FORREST, new int[] { 6, 8 }, Backgrounds.PASSAGE_3),

    DIENTORO(5, MapObjectType.CITY, new int[] { 6, 7, 8 }, Backgrounds.CITY_3),

    DIENTORO_CAVE(5, MapObjectType.CAVE, new int[] { 5, 8 }, Backgrounds.CAVE_4),

    DIENTORO_FOREST(5, MapObjectType.FORREST, new int[] { 6, 7 }, "data/backgrounds/red_tree_by_tomprante-d84oe0x.jpg"),

    NORTH_CITY(6, MapObjectType.CITY, new int[] { 5, 6, 6 }, Backgrounds.CITY_4),

    NORTH_FORREST(6, MapObjectType.FORREST, new int[] { 5, 6, 6, 8 }, Backgrounds.PASSAGE_2),

    NORTH_CAVE(6, MapObjectType.CAVE, new int[] { 5, 6, 6, 6 }, Backgrounds.CAVE_4),

    LAPROTE(7, MapObjectType.CITY, new int[] { 5, 6, 6 }, Backgrounds.CITY_2),

    LAPROTE_FOREST(7, MapObjectType.FORREST, new int[] { 5, 6, 6, 8 }, Backgrounds.PASSAGE_2),

    LAPROTE_CAVE(7, MapObjectType.CAVE, new int[] { 5, 6, 6, 6 }, Backgrounds.CAVE),

    LAPROTE_PORTAL(7, MapObjectType.CAVE, new int[] { 4, 6, 6 }, Backgrounds.CAVE_2);

    /**
     * Shared by citiesOnly so that a new predicate is not created on every call.
     */
    private static final Predicate<CityType> IS_CITY_PRED = new Predicate<CityType>() {

        @Override
        public boolean apply(CityType input) {
            return input.isCity();
        }
    };
    /**
     * This default stays only for the three-argument constructor. The four-argument constructor
     * delegates and then overwrites it.
     */
    private String image = Backgrounds.CITY;

    /**
     * Returns the enum's own array, so any change a caller makes to it is seen by every later
     * caller.
     */
    public int[] getLevels() {
        return levels;
    }

    public Integer getOrder() {
        return order;
    }

    public MapObjectType getType() {
        return type;
    }

    private final Integer order;
    private final MapObjectType type;
    private final int[] levels;

    CityType(int order, MapObjectType type, int[] levels) {
        this.order = order;
        this.type = type;
        this.levels = levels;
    }

    public String getImage() {
        return image;
    }

    CityType(int order, MapObjectType type, int[] levels, String image) {
        this(order, type, levels);
        this.image = image;
    }

    /**
     * Collects every constant whose order is less than or equal to the argument's order and sorts
     * the result by order. For CAES (order 3) the result has nine entries: three of order 1, two
     * of order 2 and four of order 3. Entries are collected in a HashSet, and the stable sort
     * keeps its iteration order, so places of equal order come in no defined sequence.
     */
    public static List<CityType> getCities(CityType city) {
        final Set<CityType> citiesSet = Sets.newHashSet();
        for (CityType ct : values()) {
            if (city.getOrder() >= ct.getOrder()) {
                citiesSet.add(ct);
            }
        }

        // SANTARI has order 1, the lowest, so the loop above has already added it. The set then
        // ignores the duplicate.
        citiesSet.add(SANTARI);

        final List<CityType> sortedCities = Lists.newArrayList(citiesSet);

        Collections.sort(sortedCities, new Comparator<CityType>() {
            @Override
            public int compare(CityType o1, CityType o2) {
                final Integer i1 = o1.getOrder();
                return i1.compareTo(o2.getOrder());
            }
        });

        return sortedCities;
    }

    public boolean isCity() {
        return type == MapObjectType.CITY;
    }

    /**
     * Returns the first CITY constant, in declaration order, that has this constant's order. For
     * example, CAES_FOREST_2 gives CAES, and a city gives itself. The Optional is absent only if
     * no city shares the order.
     */
    public Optional<CityType> getCity() {
        return FluentIterable.of(values()).filter(new Predicate<CityType>() {
            @Override
            public boolean apply(CityType input) {
                return input.getOrder() == order && input.isCity();
            }
        }).first();
    }

    public static Set<CityType> citiesOnly() {
        // Gives an immutable set of the seven CITY constants, one for each order.
        return FluentIterable.from(Arrays.asList(values())).filter(IS_CITY_PRED).toSet();
    }

}
