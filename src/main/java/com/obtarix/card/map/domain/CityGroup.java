/*
 * Groups each city with the other places that share its order and picks one of them at random. A
 * static map is filled once when the class loads, and lookups only read it.
 */
package com.obtarix.card.map.domain;

import com.google.common.base.Objects;
import com.google.common.collect.ArrayListMultimap;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.math.RandomUtils;

public class CityGroup {
    /**
     * Keys are the CITY constants only. Values are every other constant with the same order, kept
     * in declaration order.
     */
    private static final ArrayListMultimap<CityType, CityType> PLACES_MULTI_MAP = ArrayListMultimap.create();

    static {
        final Set<CityType> citiesOnly = CityType.citiesOnly();
        for (CityType place : CityType.values()) {
            for (CityType city: citiesOnly) {
                if (!place.equals(city)) {
                    // CAES, for example, is paired with CAES_FOREST_1, CAES_FOREST_2 and
                    // CAES_FOREST_3.
                    if (Objects.equal(city.getOrder(), place.getOrder())) {
                        PLACES_MULTI_MAP.put(city, place);
                    }
                }
            }
        }
    }

    public static CityType getRandomAdditionPlace(CityType city) {
        final List<CityType> places = PLACES_MULTI_MAP.get(city);

        if (CollectionUtils.isNotEmpty(places)) {
            // The index is uniform in 0 to size-1, so for CAES each of the three forests has a
            // 1-in-3 chance.
            return places.get(RandomUtils.nextInt(places.size()));
        }

        // The argument itself comes back when it has no entry, such as a non-city place.
        return city;
    }
}
