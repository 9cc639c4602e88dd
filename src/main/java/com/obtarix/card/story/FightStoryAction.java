/*
 * Story step that opens the card board screen by publishing an event whose parameters say whether
 * this is a story fight and which actor is the opponent. Because it extends EndStoryAction, a
 * scene builder counts it as an end step. It overrides show, so showing it does not call
 * finishScene.
 */
package com.obtarix.card.story;

import com.google.common.collect.Maps;
import com.nornevel.bus.EventBus;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.domain.mission.MissionDifficulty;
import com.obtarix.card.map.view.controller.SceneView;

import java.util.Map;

/**
 * Abre el juego de cartas.
 */
public class FightStoryAction extends EndStoryAction {
    /**
     * Keys under which show stores its values in the event's parameter map.
     */
    public static final String STORY_FIGHT = "StoryFight";

    public static final String ACTOR_PARAM = "Actor";
    private GameActor actor;
    private boolean storyFight;

    private MissionDifficulty missionDifficulty;

    public void setStoryFight(boolean storyFight) {
        this.storyFight = storyFight;
    }

    public FightStoryAction(GameActor actor) {
        // Every constructor makes a story fight; the free-fight scene in StoryService turns this
        // off with setStoryFight(false).
        this.storyFight = true;
        this.actor = actor;
    }

    public FightStoryAction(GameActor actor, MissionDifficulty missionDifficulty) {
        this(actor);
        this.missionDifficulty = missionDifficulty;
    }

    @Override
    public void show(SceneView sceneView) {
        // The map holds a Boolean under STORY_FIGHT and the actor under ACTOR_PARAM. The actor can
        // be null, as it is for the free fight, and a HashMap accepts null values.
        Map<String, Object> params = Maps.newHashMap();
        params.put(STORY_FIGHT, storyFight);
        params.put(ACTOR_PARAM, actor);
        EventBus.inform(new OpenGameScreenEvent(BoardScreen.class, params));
    }

    /**
     * Returns null when the one-argument constructor was used.
     */
    public MissionDifficulty getEnemyCardsDificult() {
        return missionDifficulty;
    }
}
