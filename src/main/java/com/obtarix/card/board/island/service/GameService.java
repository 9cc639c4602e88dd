/*
 * Decides the match winner from the board and starts fights. A fight starts only when the
 * inventory's selected cards pass the fight check and the stats service agrees to begin; a
 * screen-opening event for the board screen is then published on the event bus.
 */
package com.obtarix.card.board.island.service;

import com.google.common.collect.ImmutableMap;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.service.Service;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.controller.BoardController;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardElementHelper;
import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.core.domain.User.Player;
import com.obtarix.card.core.service.GameStateUtils;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.data.service.ActionStatsService;

import java.util.List;

public class GameService extends Service {

	@Wire
	private ActionStatsService actionStatsService;
	
	@Wire
	private InventoryService inventoryService;
	
	
	private BoardElementHelper helper = new BoardElementHelper();

	public Player getWinner(List<BoardElement> boardElements) {
		Integer points = getPoints(Player.USER, boardElements);
		// Points are the USER's element count minus 8: 9 gives +1 and USER wins, 8 gives 0 and no
		// winner, 7 gives -1 and CPU wins.
		return points > 0 ? Player.USER : points < 0 ? Player.CPU : null;
	}

	private Integer getPoints(Player player, List<BoardElement> boardElements) {
		List<BoardElement> playerElements = helper.filterBy(player, boardElements);
		return playerElements.size() - 8;
	}

	public void openFight(int fight) {
	    boolean canFight = GameStateUtils.checkCardsForFight(inventoryService.getSelectedCards());
	    // The stats service is only asked to start the mission fight once the cards have passed
	    // the check.
	    if (canFight && actionStatsService.startMissionFight()) {
			Class<BoardScreen> c = BoardScreen.class;
            // The mission fight number reaches the board screen under the board controller's
            // parameter key.
            ImmutableMap<String, Object> params = ImmutableMap.<String, Object>of(BoardController.CURRENT_MISSION_FIGHT, fight);
            OpenGameScreenEvent event = new OpenGameScreenEvent(c, params);
            EventBus.inform(event);
	    }
    }

	public void openFight() {
	    boolean canFight = GameStateUtils.checkCardsForFight(inventoryService.getSelectedCards());
	    if (canFight && actionStatsService.startFight()) {
	        // A plain fight opens the board screen without parameters.
	        EventBus.inform(new OpenGameScreenEvent(BoardScreen.class));
        }
    }

}
