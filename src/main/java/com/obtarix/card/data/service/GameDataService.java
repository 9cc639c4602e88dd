/*
 * Owns the single GameData instance and persists it as JSON in the libGDX preferences "final-card"
 * under key "save_1". init loads it: a blank entry creates fresh data and sets newGame. Otherwise
 * Gson parses the entry, and updateGameData fills parts the save lacks and reapplies level
 * configs. Other services read parts through the getters, change those objects in place, then call
 * saveGame to write the whole record back.
 */
package com.obtarix.card.data.service;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.gson.Gson;
import com.nornevel.engine2d.service.Service;
import com.nornevel.lang.utils.FunctionUtils;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.Init;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.core.LevelUtils;
import com.obtarix.card.core.domain.CalendarData;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.factory.UserFactory;
import com.obtarix.card.data.ActionStats;
import com.obtarix.card.data.GameData;
import com.obtarix.card.data.QuestLog;
import com.obtarix.card.tutorial.domain.TutorialInfo;

import org.apache.commons.lang.StringUtils;

@Bean
public class GameDataService extends Service {

    private Preferences preferences;
    private GameData gameData;
    private boolean newGame;

    @Init
    void init() {
        preferences = Gdx.app.getPreferences("final-card");
        loadGameData();
    }

    public User getUser() {
        return gameData.getUser();
    }

    private void loadGameData() {
        // Loads only once; later calls keep the in-memory data.
        if (gameData == null) {
            String saveDataJson = preferences.getString("save_1");
            if (StringUtils.isBlank(saveDataJson)) {
                createNewGameData();
            } else {
                // Parts absent from the JSON stay null, which updateGameData then fills in.
                gameData = new Gson().fromJson(saveDataJson, GameData.class);
                updateGameData(gameData);
            }
        }
    }

    private void updateGameData(GameData gameData) {
        if (gameData.getQuestLog() == null) {
            gameData.setQuestLog(new QuestLog());
        }
        if (gameData.getActionStats() == null) {
            gameData.setActionStats(new ActionStats());
        }
        if (gameData.getCalendar() == null) {
            gameData.setCalendar(new CalendarData());
        }

        if (gameData.getTutorialInfo() != null) {
            gameData.getTutorialInfo().removeTutorial();
        }

        // Level config from LevelUtils is reapplied to every character and inventory card on each
        // load; the save must contain a user with an inventory.
        FunctionUtils.forEach(gameData.getUser().getCharacters(), (Character character) -> {
            character.getLeveler().updateConfig(LevelUtils.getCharacterConfig());
        });
        FunctionUtils.forEach(gameData.getUser().getInventory().getInventoryCards(), (Card card) -> {
            card.getLeveler().updateConfig(LevelUtils.getCardConfig(card));
        });
    }

    private void createNewGameData() {
        // Tutorial info is not created here; getTutorialInfo adds it on first request.
        newGame = true;
        User user = UserFactory.createUser();

        gameData = new GameData();
        gameData.setUser(user);
        gameData.setQuestLog(new QuestLog());
        gameData.setCalendar(new CalendarData());
        gameData.setActionStats(new ActionStats());
    }

    public void saveGame() {
        String json = new Gson().toJson(gameData);
        preferences.putString("save_1", json);
        preferences.flush();
    }

    /**
     * Overwrites the stored save with fresh data; newGame becomes true, so hasSaves then returns
     * false.
     */
    public void reset() {
        createNewGameData();
        saveGame();
    }

    public boolean hasSaves() {
        // newGame is only ever set to true here, so once it is set this stays false for the rest
        // of the session.
        return !newGame;
    }

    public CalendarData getCalendar() {
        return gameData.getCalendar();
    }

    public ActionStats getActionStats() {
        return gameData.getActionStats();
    }

    public TutorialInfo getTutorialInfo() {
        // The lazily created record is only persisted on the next saveGame.
        addTutorialIfEmpty();
        return gameData.getTutorialInfo();
    }

    private void addTutorialIfEmpty() {
        if (gameData.getTutorialInfo() == null) {
            gameData.setTutorialInfo(new TutorialInfo());
        }
    }
}
