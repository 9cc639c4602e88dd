/*
 * Builds a fight of a given number of moves as a sequence of BoardBestMoveAction steps, each made
 * for User.Player.USER.
 */
package com.obtarix.card.tutorial.actions.board;

import com.google.common.collect.ImmutableList;
import com.obtarix.card.board.island.controller.BoardController;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.tutorial.actions.TutorialAction;
import com.obtarix.card.tutorial.actions.controller.SequenceTutorialControllerAction;

import java.util.List;

public class BoardFullFightAction extends SequenceTutorialControllerAction<BoardController> {
    private int steps;

    public BoardFullFightAction(int steps) {
        this.steps = steps;
    }
    @Override
    protected List<TutorialAction> buildActions() {
        ImmutableList.Builder<TutorialAction> builder = ImmutableList.builder();
        // Steps of zero or less adds nothing and leaves the sequence empty; steps 3 gives three
        // move actions.
        for (int i = 0; i < steps; i++) {
            builder.add(new BoardBestMoveAction(User.Player.USER));
        }
        return builder.build();
    }

    @Override
    protected Class<BoardController> getType() {
        return BoardController.class;
    }
}
