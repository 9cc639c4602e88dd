/*
 * Drives the auto-fight button on the board: toggling flips a flag, recolours the button and sets
 * the model's move speed to fast or slow. When switched on, it starts a chain of automatic moves
 * for the current player.
 */
package com.obtarix.card.board.island.controller.game;

import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.board.island.controller.BoardController;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.board.island.ui.board.BoardButtonView;
import com.obtarix.card.core.mvp.AbstractMvpPresenter;

public class BoardButtonsPresenter extends AbstractMvpPresenter<BoardButtonView> {

    private boolean autoFight = false;
    private BoardViewModel model;
    private BoardController controller;

    public BoardButtonsPresenter(BoardViewModel model, BoardController controller) {
        this.model = model;
        this.controller = controller;
    }

    @Override
    public void init() {
        super.init();
        getView().setPosition(ScreenUtils.fromRightWithRatio(300), ScreenUtils.fromTopRatio(125));
    }

    public void autoFight() {
        autoFight = !autoFight;
        getView().changeButtonEnabledColor(autoFight);
        model.setMoveSpeed(getSpeed());
        if (autoFight) {
            moveAutomatic();
        }
    }

    private float getSpeed() {
        return autoFight ? BoardViewModel.SPEED_FAST : BoardViewModel.SPEED_SLOW;
    }

    /**
     * Each step asks the controller for one animated move and hands it an action that re-enters
     * this method, so moves chain until the model reports the last card or autoFight is off; the
     * in-progress check keeps a second chain from starting mid-move.
     */
    private void moveAutomatic() {
        if (!model.isAutoMoveInProgress()) {
            controller.makeAnimatedMoveForCurrentPlayer(CommandUtils.ofAction(() -> {
                if (!model.isLastCard() && autoFight) {
                    moveAutomatic();
                }
            }));
        }
    }

    public void showAutoButton(boolean show) {
        getView().setVisible(show);
    }
}
