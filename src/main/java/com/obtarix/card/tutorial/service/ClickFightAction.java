package com.obtarix.card.tutorial.service;

import com.nornevel.engine2d.framework.Command;
import com.obtarix.card.city.controller.CityController;
import com.obtarix.card.map.view.components.menu.OptionType;
import com.obtarix.card.tutorial.actions.TutorialAction;

/**
 * Blinks the option of the place's menu and is done when the player clicks it.
 */
public class ClickFightAction extends TutorialAction<CityController> {

    private OptionType optionType;

    public ClickFightAction(OptionType optionType) {
        this.optionType = optionType;
    }

    @Override
    public void act(CityController controller, final Command<CityController> callback) {
        // The city gets the guarding wrapper, never the step's callback itself.
        controller.tutorialWaitForClickAction(new Command<CityController>() {
            // A new flag for every act call, so running the step again gets a fresh guard.
            private boolean done;

            @Override
            public boolean execute(CityController object) {
                // The city keeps its tutorial command after the click, so a second click before
                // the screen changes must not end the step again.
                if (!done) {
                    done = true;
                    callback.execute(object);
                }
                return false;
            }
        }, optionType);
    }

    @Override
    protected Class<CityController> getType() {
        return CityController.class;
    }
}
