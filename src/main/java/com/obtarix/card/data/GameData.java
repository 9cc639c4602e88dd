/*
 * Root save record serialized to JSON by GameDataService; Lombok @Data generates its accessors.
 */
package com.obtarix.card.data;

import com.obtarix.card.core.domain.CalendarData;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.tutorial.domain.TutorialInfo;

import lombok.Data;

@Data
public class GameData {

    private User user;
    private QuestLog questLog;
    private ActionStats actionStats;
    private CalendarData calendar;
    private TutorialInfo tutorialInfo;
}
