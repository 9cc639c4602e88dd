/*
 * Factories for city tutorial steps: clicking the fight, inn or guild menu option, and waiting for
 * the city screen. That wait adds a check on the current user's city to the usual controller and
 * screen match.
 */
package com.obtarix.card.tutorial.actions.city;

import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.ApplicationContext;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.map.view.components.menu.OptionType;
import com.obtarix.card.tutorial.actions.TutorialAction;
import com.obtarix.card.tutorial.common.WaitForScreenAction;
import com.obtarix.card.tutorial.service.ClickFightAction;

public enum CityActions {
    ;

    public static TutorialAction clickFightButton() {
        // The same ClickFightAction class serves each option; only the OptionType passed differs.
        return new ClickFightAction(OptionType.FIGHT);
    }


    public static TutorialAction clickInnButton() {
        return new ClickFightAction(OptionType.INN);
    }

    public static TutorialAction clickGuildButton() {
        return new ClickFightAction(OptionType.GUILD);
    }
    public static TutorialAction waitForCity() {
        return new WaitForScreenAction(CityScreen.class) {
            @Override
            public boolean isProperController(Controller controller) {
                // The && runs the user lookup only after the controller and screen match, and it
                // fetches UserService on each call, so it sees the user's current city.
                return super.isProperController(controller) && isInCity();
            }

            private boolean isInCity() {
                return ApplicationContext.getBean(UserService.class).getUser().getCity().isCity();
            }

            @Override
            public void act(Controller controller, Command callback) {
                super.act(controller, callback);
            }
        };
    }
}
