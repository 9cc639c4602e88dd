/*
 * One player move in the tutorial, built as a two-step sequence: wait for a monster click, then
 * call bestBoardPlace on the BoardController. buildActions supplies that list to the sequence base
 * class. Each step passes its callback to a controller method, so the controller decides when that
 * step is done.
 */
package com.obtarix.card.tutorial.actions.board;

import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.Command;
import com.obtarix.card.board.island.controller.BoardController;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.tutorial.actions.TutorialAction;
import com.obtarix.card.tutorial.actions.controller.SequenceTutorialControllerAction;

import java.util.List;

public class BoardBestMoveAction extends SequenceTutorialControllerAction<BoardController> {

    private User.Player user;

    public BoardBestMoveAction(User.Player user) {
        this.user = user;
    }

    @Override
    protected List<TutorialAction> buildActions() {
        // List order is step order: the click step first, placement second.
        ImmutableList.Builder<TutorialAction> builder = ImmutableList.<TutorialAction> builder()
                .add(selectBestCardAction())
                .add(moveCardToBoardAction());

        return builder.build();
    }

    private TutorialAction<BoardController> moveCardToBoardAction() {
        return new SimpleTutorialAction<BoardController>(BoardController.class) {
            @Override
            public void act(BoardController controller, Command callback) {
                // Hands the callback on, so placement, not this method, ends the step.
                controller.bestBoardPlace(callback);
            }
        };
    }

    private TutorialAction<BoardController> selectBestCardAction() {
        return new SimpleTutorialAction<BoardController>(BoardController.class) {
            @Override
            public void act(BoardController boardController, Command<BoardController> callback) {
                boardController.waitForMonsterClick(callback);
            }
        };
    }

    @Override
    protected Class<BoardController> getType() {
        return BoardController.class;
    }
}
