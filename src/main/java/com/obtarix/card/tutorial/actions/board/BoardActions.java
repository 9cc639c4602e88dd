/*
 * Factories for board tutorial steps: a fight of repeated best moves, and a step that toggles the
 * BoardController's auto button.
 */
package com.obtarix.card.tutorial.actions.board;

import com.nornevel.engine2d.framework.Command;
import com.obtarix.card.board.island.controller.BoardController;
import com.obtarix.card.tutorial.actions.TutorialAction;

public class BoardActions {

    public static TutorialAction fullFightTutorial(int rounds) {
        return new BoardFullFightAction(rounds);
    }

    public static TutorialAction showAutoButton(boolean show) {
        return new TutorialAction<BoardController>() {
            @Override
            protected Class<BoardController> getType() {
                return BoardController.class;
            }

            @Override
            public void act(BoardController controller, Command<BoardController> callback) {
                controller.showAutoButton(show);
                // Executes the callback at once with the same controller, without waiting on user
                // input.
                callback.execute(controller);
            }
        };
    }
}
