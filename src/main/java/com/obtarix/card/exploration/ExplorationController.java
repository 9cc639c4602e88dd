/*
 * Builds the exploration scene on the main stage by adding a background view and then a board view
 * to the given stage.
 */
package com.obtarix.card.exploration;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.obtarix.card.exploration.view.MovableBoardView;

public class ExplorationController extends Controller {

    @Override
    public void run(Stage stage) {
        BackgroundView backgroundView = new BackgroundView("data/backgrounds/inventory.jpg");
        backgroundView.display(stage);

        // The constructor takes columns first, so this board is 20 columns wide and 10 rows high.
        MovableBoardView movableBoardView = new MovableBoardView(new BoardConfiguration(20, 10));
        movableBoardView.display(stage);

    }

    /**
     * Adds nothing to the UI stage, although the front controller calls it right after run.
     */
    public void runUi(Stage uiStage) {

    }

}
