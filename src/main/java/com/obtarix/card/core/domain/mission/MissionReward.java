/*
 * Common type for mission rewards; it exposes only a display name.
 */
package com.obtarix.card.core.domain.mission;

public interface MissionReward {

    String getName();

}
