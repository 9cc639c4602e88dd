/*
 * Holds the fixed, ordered table of special missions and answers lookups by position and by city.
 * A static initializer fills one shared list once, grouped by city, so a mission's index is both
 * the scene number read by getMission and the value returned for a city. getMaxValue exposes the
 * list size so callers such as CardFactory can scale against how far through the table a mission
 * sits. No method here changes the list, so every answer depends only on the insertion order
 * below.
 */
package com.obtarix.card.core.domain.mission;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.obtarix.card.map.domain.CityType;

import java.util.ArrayList;
import java.util.List;

public class SpecialMissionProvider {

    /**
     * Public and mutable; every index-based answer below assumes nothing reorders or removes
     * entries after the static block, because positions are what identify missions.
     */
    public static List<Mission> missions = new ArrayList<Mission>();

    static {

        // Order matters: SANTARI fills indices 0 to 4, RELOSEO 5 to 9, CAES 10 to 14, NORMAYS 15
        // to 19, DIENTORO 20 to 24, NORTH_CITY 25 to 29, LAPROTE 30 to 33 and LAPROTE_PORTAL 34,
        // giving 35 entries; inserting a line shifts every later index.
        missions.add(MissionFactory.createSpecial(CityType.SANTARI, MissionDifficulty.EASY_1, MoneyReward.MONEY_LEVEL_7, "Mage's Proposal"));

        missions.add(MissionFactory.createSpecial(CityType.SANTARI, MissionDifficulty.EASY_1, MoneyReward.MONEY_LEVEL_7, "Betrayal "));
        missions.add(MissionFactory.createSpecial(CityType.SANTARI, MissionDifficulty.EASY_1, MoneyReward.MONEY_LEVEL_7, "Help peasant to deal monster"));
        missions.add(MissionFactory.createSpecial(CityType.SANTARI, MissionDifficulty.EASY_2, MoneyReward.MONEY_LEVEL_6, "Steal Cloak"));
        // In SANTARI, RELOSEO, CAES, NORMAYS and NORTH_CITY the card reward sits on the last
        // mission of the group, while DIENTORO and LAPROTE pay only money.
        missions.add(MissionFactory.createSpecial(CityType.SANTARI, MissionDifficulty.MEDIUM_1, CardReward.CARD_LEVEL_7, "Clean Road"));

        missions.add(MissionFactory.createSpecial(CityType.RELOSEO, MissionDifficulty.MEDIUM_1, MoneyReward.MONEY_LEVEL_7, "Siege town"));
        missions.add(MissionFactory.createSpecial(CityType.RELOSEO, MissionDifficulty.MEDIUM_1, MoneyReward.MONEY_LEVEL_6, "Monster problem"));
        missions.add(MissionFactory.createSpecial(CityType.RELOSEO, MissionDifficulty.MEDIUM_1, MoneyReward.MONEY_LEVEL_7, "The Deserter"));
        missions.add(MissionFactory.createSpecial(CityType.RELOSEO, MissionDifficulty.MEDIUM_1, MoneyReward.MONEY_LEVEL_6, "Searching for Helmet"));
        missions.add(MissionFactory.createSpecial(CityType.RELOSEO, MissionDifficulty.MEDIUM_2, CardReward.CARD_LEVEL_6, "Djinn"));

        missions.add(MissionFactory.createSpecial(CityType.CAES, MissionDifficulty.MEDIUM_1, MoneyReward.MONEY_LEVEL_7, "Kill dragon"));
        missions.add(MissionFactory.createSpecial(CityType.CAES, MissionDifficulty.MEDIUM_1, MoneyReward.MONEY_LEVEL_6, "Bring medalion"));
        missions.add(MissionFactory.createSpecial(CityType.CAES, MissionDifficulty.MEDIUM_2, MoneyReward.MONEY_LEVEL_6, "Landrin's Possessions"));
        missions.add(MissionFactory.createSpecial(CityType.CAES, MissionDifficulty.MEDIUM_2, MoneyReward.MONEY_LEVEL_6, "Ogre Hunting"));
        missions.add(MissionFactory.createSpecial(CityType.CAES, MissionDifficulty.MEDIUM_2, CardReward.CARD_LEVEL_6, "Rescue princess"));

        missions.add(MissionFactory.createSpecial(CityType.NORMAYS, MissionDifficulty.MEDIUM_2, MoneyReward.MONEY_LEVEL_6, "Laurel"));
        missions.add(MissionFactory.createSpecial(CityType.NORMAYS, MissionDifficulty.MEDIUM_2, MoneyReward.MONEY_LEVEL_5, "Tomes of Magic"));
        missions.add(MissionFactory.createSpecial(CityType.NORMAYS, MissionDifficulty.HARD_2, MoneyReward.MONEY_LEVEL_5, "Journal"));
        missions.add(MissionFactory.createSpecial(CityType.NORMAYS, MissionDifficulty.HARD_2, MoneyReward.MONEY_LEVEL_6, "Cernd's Child"));
        missions.add(MissionFactory.createSpecial(CityType.NORMAYS, MissionDifficulty.HARD_1, CardReward.CARD_LEVEL_6, "Spiders in the Cloakwood"));

        missions.add(MissionFactory.createSpecial(CityType.DIENTORO, MissionDifficulty.HARD_2, MoneyReward.MONEY_LEVEL_5, "Dientoro's Scroll"));
        missions.add(MissionFactory.createSpecial(CityType.DIENTORO, MissionDifficulty.HARD_2, MoneyReward.MONEY_LEVEL_5, "Sake Ordon"));
        missions.add(MissionFactory.createSpecial(CityType.DIENTORO, MissionDifficulty.HARD_2, MoneyReward.MONEY_LEVEL_5, "Game Over"));
        missions.add(MissionFactory.createSpecial(CityType.DIENTORO, MissionDifficulty.HARD_2, MoneyReward.MONEY_LEVEL_5, "Hull's Sword"));
        missions.add(MissionFactory.createSpecial(CityType.DIENTORO, MissionDifficulty.HARD_1, MoneyReward.MONEY_LEVEL_6, "The Hordes!!"));

        missions.add(MissionFactory.createSpecial(CityType.NORTH_CITY, MissionDifficulty.HARD_1, MoneyReward.MONEY_LEVEL_5, "You are not so special"));
        missions.add(MissionFactory.createSpecial(CityType.NORTH_CITY, MissionDifficulty.HARD_1, MoneyReward.MONEY_LEVEL_5, "Try harder"));
        missions.add(MissionFactory.createSpecial(CityType.NORTH_CITY, MissionDifficulty.HARD_1, MoneyReward.MONEY_LEVEL_5, "Strange Monster"));
        missions.add(MissionFactory.createSpecial(CityType.NORTH_CITY, MissionDifficulty.HARD_1, MoneyReward.MONEY_LEVEL_5, "hard Times"));
        missions.add(MissionFactory.createSpecial(CityType.NORTH_CITY, MissionDifficulty.HARD_1, CardReward.CARD_LEVEL_6, "Way to horizont"));

        missions.add(MissionFactory.createSpecial(CityType.LAPROTE, MissionDifficulty.EXTREME_1, MoneyReward.MONEY_LEVEL_5, "The Firewine Ruins"));
        missions.add(MissionFactory.createSpecial(CityType.LAPROTE, MissionDifficulty.EXTREME_1, MoneyReward.MONEY_LEVEL_4, "The longest night"));
        missions.add(MissionFactory.createSpecial(CityType.LAPROTE, MissionDifficulty.EXTREME_1, MoneyReward.MONEY_LEVEL_4, "Last stand"));
        missions.add(MissionFactory.createSpecial(CityType.LAPROTE, MissionDifficulty.EXTREME_1, MoneyReward.MONEY_LEVEL_4, "Dimond of portal"));

        // The portal is its own city with a single mission, so its lookup value is the last index,
        // 34.
        missions.add(MissionFactory.createSpecial(CityType.LAPROTE_PORTAL, MissionDifficulty.EXTREME_2, CardReward.CARD_LEVEL_5, "Final fight"));

    }

    /**
     * The scene is used directly as a list index, so values outside 0 to 34 make ArrayList.get
     * throw IndexOutOfBoundsException.
     */
    public static Mission getMission(int scene) {
        return missions.get(scene);
    }

    /**
     * Returns the index of the first mission for the city, which is the lowest index of its group
     * given the grouping above; for example CAES yields 10.
     */
    public static int getSpecialMissionValueByCity(final CityType cityType) {
        Optional<Mission> missionOptional = FluentIterable.from(missions).firstMatch(new Predicate<Mission>() {
            @Override
            public boolean apply(Mission input) {
                // Enum constants are singletons, so identity comparison behaves like equals here.
                return input.getCity() == cityType;
            }
        });

        if (missionOptional.isPresent()) {
            // indexOf searches again, by equals, to turn the matched mission back into a position.
            return missions.indexOf(missionOptional.get());
        }

        // A city with no missions also yields 0, the same value as SANTARI, so callers cannot tell
        // the two apart.
        return 0;
    }

    /**
     * This is the count, 35, not the highest index, 34.
     */
    public static int getMaxValue() {
        return missions.size();
    }
}
