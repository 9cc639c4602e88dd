/*
 * Collects scenario actions in insertion order through a chainable add method, and holds the
 * message controller given at construction.
 */
package com.obtarix.card.core.view.component;

import com.obtarix.card.core.view.component.scenario.ScenarioAction;
import com.obtarix.card.gamemessage.GameMessageController;

import java.util.ArrayList;
import java.util.List;

public class MultiMessageBuilder {

    private List<ScenarioAction> actions = new ArrayList<>();
    private final GameMessageController helper;

    public MultiMessageBuilder(GameMessageController helper) {
        this.helper = helper;
    }

    /**
     * Appends the action as given, with no check for duplicates, and returns this builder so calls
     * can be chained.
     */
    public MultiMessageBuilder addMessage(ScenarioAction scenarioAction) {
        actions.add(scenarioAction);
        return this;
    }

    public void execute() {
    }
}
